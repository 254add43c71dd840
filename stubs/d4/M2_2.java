// Stand-in for com.google.android.gms.common.internal.safeparcel.SafeParcelWriter under its short names:
// f(parcel, header id) opens the object header, a(parcel, field id, bundle) writes a bundle field, g(parcel, start)
// closes the header with its length.
package d4;

import android.os.Bundle;
import android.os.Parcel;

public class M2_2 {
    /** Writes a field header (id and a length to be filled in) and returns where the field's data starts. */
    private static int begin(Parcel parcel, int id) {
        parcel.writeInt(id | 0xFFFF0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static int f(Parcel parcel, int headerId) {
        return begin(parcel, headerId);
    }

    public static void a(Parcel parcel, int id, Bundle bundle) {
        if (bundle == null) {
            // A null bundle is skipped; the library can instead write an empty field when told to.
            return;
        }
        int start = begin(parcel, id);
        parcel.writeBundle(bundle);
        g(parcel, start);
    }

    public static void g(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
