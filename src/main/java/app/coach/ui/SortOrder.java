/*
 * Maps a stored integer to a list order by ordinal, so reordering the constants would change what
 * stored values mean.
 */
package app.coach.ui;

/**
 * The list order chosen in the sort menu. The ordinal is what "sort_type_key" stores.
 */
public enum SortOrder {
    newest,
    oldest,
    alphabetical,
    reverse_alphabetical;

    /** The order stored as value; anything out of range gives newest. */
    public static SortOrder fromValue(int value) {
        // Example: 2 gives alphabetical, while -1 or 4 gives newest.
        return value >= 0 && value < values().length ? values()[value] : newest;
    }
}
