package app.enums;

/**
 * Maps a tool code to the ordinal its tutorial is listed under: the codes are ordinals already,
 * and a negative code counts as 0.
 */
public final class EnumOrdinals {
    private EnumOrdinals() {
    }

    public static int ordinal(int code) {
        return Math.max(code, 0);
    }
}
