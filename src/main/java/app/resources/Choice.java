/*
 * Immutable holder of a label, a min/max range and a description, plus two shared CodeValue
 * constants built from 16 and 17.
 */
package app.resources;

import app.values.CodeValue;

public final class Choice {
    public final int minValue;
    public final int maxValue;
    public final String label;
    public final String description;

    public static final CodeValue primary = new CodeValue(16);
    public static final CodeValue secondary = new CodeValue(17);

    /**
     * The parameter order (label, min, max, description) differs from the field order.
     */
    public Choice(String label, int minValue, int maxValue, String description) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.label = label;
        this.description = description;
    }
}
