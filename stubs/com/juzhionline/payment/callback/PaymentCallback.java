/* Stand-in for the payment SDK's callback (see PaymentManager). */
package com.juzhionline.payment.callback;

public interface PaymentCallback {
    void onPaymentSuccess();

    void onPaymentFailure(int errorCode, String message);

    void onPaymentCancel();
}
