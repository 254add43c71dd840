// Stand-in for the billing library's result of a flow: its response code.
package com.google.android.gms.internal.play_billing;

public final class BillingResponse {
    public final int a;

    public BillingResponse(int responseCode) {
        this.a = responseCode;
    }
}
