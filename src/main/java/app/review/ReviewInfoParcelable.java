/*
 * Parcelable base for review info that writes the subclass's intent and flag into a Parcel and
 * exposes a creator for reading them back.
 */
package app.review;

import app.parcel.ParcelableCreator;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ReviewInfoParcelable implements Parcelable {

    public static final Parcelable.Creator<ReviewInfoParcelable> CREATOR = new ParcelableCreator(15);

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        ReviewInfo event = (ReviewInfo) this;

        // Parcel data is read back in write order: the intent first, then the flag as 1 or 0.
        parcel.writeParcelable(event.pendingIntent, 0);
        parcel.writeInt(event.isNoOp ? 1 : 0);
    }
}
