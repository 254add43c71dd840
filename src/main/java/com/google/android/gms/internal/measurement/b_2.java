/*
 * Both a project store and a settings backend, chosen by kind. As a backend it keeps the progress
 * listener but never calls it. It reports result 0, a failure, for every purchase and reports
 * every restore as unsuccessful.
 */
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.Context;

import billing.BillingListener;
import billing.ProProduct;
import billing.ProgressListener;
import billing.PurchaseListener;
import billing.SettingsBackend;

/**
 * Picked by kind: 15 is the project store (see ProjectStore); 21 is the settings backend of the
 * Amazon build, a stand-in for a store that cannot be reached here: it restores nothing and every
 * purchase fails, so the app stays unpaid.
 */
public final class b_2 extends ProjectStore implements SettingsBackend {
    public final int kind;
    /** What the other kinds hold, such as their purchase handler. */
    public Object c;
    public ProgressListener listener;

    /**
     * The boolean argument is ignored.
     */
    public b_2(int kind, boolean unused) {
        this.kind = kind;
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * No setup is needed, so this does nothing.
     */
    public void initialize(Context context) {
    }

    public void purchase(ProProduct product, Activity activity, PurchaseListener listener) {
        listener.onPurchaseFinished(product, 0);
    }

    public void restorePurchases(BillingListener listener) {
        listener.onRestoreFinished(false);
    }
}
