/*
 * Turns a ResultReceiver callback into a completion on the target it was built with, branching on
 * the kind chosen at construction.
 */
package app.review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.internal.play_billing.o0_2;

import app.dispatch.MessageResult;

import app.tasks2.TaskCompletionSource;

/**
 * kind decides how target is used. With 0, target is a TaskCompletionSource that is completed with
 * null. With any other value, target receives a MessageResult.
 */
public final class CallbackReceiver extends ResultReceiver {

    public final int kind;
    public final Object target;

    public CallbackReceiver(Handler handler, Object target, int kind) {
        super(handler);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        com.revenuecat.purchases.google.c_2 targetLong;
        MessageResult result;
        Object currentTarget = this.target;
        // Kind 0 ignores resultCode and resultData and only completes the task source with null;
        // the cast throws ClassCastException if target is of another type.
        switch (kind) {
            case 0:
                ((TaskCompletionSource) currentTarget).trySetResult(null);
                break;
            default:
                int billingConstant = o0_2.a;
                // Missing data yields a MessageResult of 0; otherwise the bundle's response code
                // is used, falling back to 0 when the key is absent.
                if (resultData == null) {
                    result = new MessageResult(0);
                }
                else {
                    int responseCode = resultData.getInt("IN_APP_MESSAGE_RESPONSE_CODE", 0);
                    resultData.getString("IN_APP_MESSAGE_PURCHASE_TOKEN");
                    result = new MessageResult(responseCode);
                }
                targetLong = (com.revenuecat.purchases.google.c_2) currentTarget;
                targetLong.a(result);

                break;
        }
    }
}
