/*
 * Pure arithmetic that subtracts one from a tool code, so code 0 gives -1 with no check.
 */
package app.enums;

/**
 * Maps a tool code to the ordinal its tutorial is listed under: codes count from 1, so code 1 (the
 * line tool) is ordinal 0.
 */
public final class EnumOrdinals {
    private EnumOrdinals() {
    }

    public static int ordinal(int code) {
        return code - 1;
    }
}
