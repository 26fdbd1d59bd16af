/* Stand-in for the payment SDK's pay channels (see PaymentManager). */
package com.juzhionline.payment.constant;

public enum PayType {
    WXPAY, ALIPAY
}
