// Stand-in for the measurement SDK's Parcelable creator.
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class f_2 implements Parcelable.Creator<CurrencyAmount> {
    public final int kind;

    public f_2(int kind) {
        this.kind = kind;
    }

    @Override
    public CurrencyAmount createFromParcel(Parcel parcel) {
        return new CurrencyAmount(parcel.readBundle(CurrencyAmount.class.getClassLoader()));
    }

    @Override
    public CurrencyAmount[] newArray(int size) {
        return new CurrencyAmount[size];
    }
}
