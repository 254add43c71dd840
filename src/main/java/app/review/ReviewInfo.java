/*
 * Value type pairing a review flow PendingIntent with a no-op flag, with equality, hashing and
 * text all built from both fields.
 */
package app.review;

import android.app.PendingIntent;

import com.google.android.gms.internal.measurement.J0_2;

public final class ReviewInfo extends ReviewInfoParcelable {

    public final PendingIntent pendingIntent;
    public final boolean isNoOp;

    public ReviewInfo(PendingIntent pendingIntent, boolean isNoOp) {
        // pendingIntent is required because equals, hashCode and toString all dereference it.
        if (pendingIntent == null) {
            throw new NullPointerException("Null pendingIntent");
        }
        this.pendingIntent = pendingIntent;
        this.isNoOp = isNoOp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ReviewInfoParcelable) {
            ReviewInfoParcelable reviewInfoParcelable = (ReviewInfoParcelable) obj;
            if (this.pendingIntent.equals(((ReviewInfo) reviewInfoParcelable).pendingIntent) && this.isNoOp == ((ReviewInfo) reviewInfoParcelable).isNoOp) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the intent hash with the Boolean.hashCode values, 1231 for true and 1237 for
        // false; with isNoOp true the result is ((h ^ 1000003) * 1000003) ^ 1231.
        return ((this.pendingIntent.hashCode() ^ 1000003) * 1000003) ^ (true != this.isNoOp ? 1237 : 1231);
    }

    @Override
    public final String toString() {
        StringBuilder result = J0_2.l("ReviewInfo{pendingIntent=", this.pendingIntent.toString(), ", isNoOp=");
        result.append(this.isNoOp);
        result.append("}");

        return result.toString();
    }
}
