/*
 * Holds a Bundle and exposes its "value" double and "currency" string, iterates its key names, and
 * writes a copy of it into a Parcel. The constructor keeps the caller's Bundle itself, while
 * copyBundle returns a new Bundle on each call.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import d4.M2_2;
import app.utils.r_2;
import app.core.f_2;

import java.util.Iterator;

public final class CurrencyAmount extends S3.a_2 implements Iterable {
    public static final Parcelable.Creator<CurrencyAmount> CREATOR = new f_2(2);
    public final Bundle bundle;

    public CurrencyAmount(Bundle bundle) {
        this.bundle = bundle;
    }

    public final Double getValue() {
        // Bundle.getDouble returns 0.0 when "value" is absent, so a missing amount reads as 0.0
        // and never as null.
        return this.bundle.getDouble("value");
    }

    public final Bundle copyBundle() {
        return new Bundle(this.bundle);
    }

    public final String getCurrency() {
        return this.bundle.getString("currency");
    }

    @Override
    public final Iterator iterator() {
        r_2 iterator = new r_2();
        // The iterator walks the bundle's key names, not their values.
        iterator.b = this.bundle.keySet().iterator();
        return iterator;
    }

    @Override
    public final String toString() {
        return this.bundle.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = M2_2.f(parcel, 20293);
        M2_2.a(parcel, 2, this.copyBundle());
        M2_2.g(parcel, headerPosition);
    }
}
