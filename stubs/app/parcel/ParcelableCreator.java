// Stand-in for a library's shared Parcelable.Creator; kind 15 rebuilds an in-app ReviewInfo.
package app.parcel;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.review.ReviewInfo;
import app.review.ReviewInfoParcelable;

public final class ParcelableCreator implements Parcelable.Creator<ReviewInfoParcelable> {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    /** Reads what ReviewInfoParcelable.writeToParcel wrote: the intent, then isNoOp as 1 or 0. */
    @Override
    public ReviewInfoParcelable createFromParcel(Parcel parcel) {
        PendingIntent pendingIntent = parcel.readParcelable(PendingIntent.class.getClassLoader(), PendingIntent.class);
        return new ReviewInfo(pendingIntent, parcel.readInt() == 1);
    }

    @Override
    public ReviewInfoParcelable[] newArray(int size) {
        return new ReviewInfoParcelable[size];
    }
}
