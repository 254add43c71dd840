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
     * Arguments come as label, minimum, maximum, description; the label comes first even though
     * its field is declared third.
     */
    public Choice(String string, int intValue, int intValue2, String str) {
        this.minValue = intValue;
        this.maxValue = intValue2;
        label = string;
        description = str;
    }
}
