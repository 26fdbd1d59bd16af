/*
 * Stand-in for the payment SDK, a billing service that is not rebuilt here. Every pay() is answered
 * unpaid, after pay() returns, as the SDK answers; only a test's own call to answerNextPay gives the
 * next pay() another answer.
 */
package com.juzhionline.payment;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.juzhionline.payment.callback.PaymentCallback;
import com.juzhionline.payment.constant.PayType;

import java.util.function.Consumer;

public class PaymentManager {
    private static final Consumer<PaymentCallback> UNPAID = callback -> callback.onPaymentFailure(-1, "未支付");
    private static Consumer<PaymentCallback> nextAnswer = UNPAID;

    /** For tests only: how the next pay() is answered. */
    public static void answerNextPay(Consumer<PaymentCallback> answer) {
        nextAnswer = answer;
    }

    public static void pay(Activity activity, PayType payType, int serviceId, PaymentCallback callback) {
        Consumer<PaymentCallback> answer = nextAnswer;
        nextAnswer = UNPAID;
        new Handler(Looper.getMainLooper()).post(() -> answer.accept(callback));
    }
}
