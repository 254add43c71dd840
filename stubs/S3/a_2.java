// Stand-in for Play services' SafeParcelable base: a Parcelable with no special contents.
package S3;

import android.os.Parcelable;

public abstract class a_2 implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
