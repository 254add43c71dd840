// Stand-in for a Play services string helper: joins its parts.
package com.google.android.gms.internal.measurement;

public final class J0_2 {
    /** The prefix followed by the number, e.g. j(3, "sport_") is "sport_3". */
    public static String j(int number, String prefix) {
        return prefix + number;
    }

    public static StringBuilder l(String first, String second, String third) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }
}
