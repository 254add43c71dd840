/*
 * Holds one shared static array of three integer attribute values.
 */
package app.coach.ui;

public abstract class StyleAttrs {
    public static final int[] attrs = new int[] { 16842964, 16843883, 2130969853 };
}
