package app.shape;

/**
 * Type codes stored under "t" in each shape's JSON; fromCode turns a code back into its constant
 * and maps any unknown code to LINE, so unrecognised input loads as a line.
 */
public enum  ShapeType {
    FREE(0),
    LINE(1),
    ANGLE(2),
    CIRCLE(3),
    TIMER(4),
    ARROW(5),
    HORIZONTAL_ANGLE(6),
    SQUARE(7);

    public final int code;

    ShapeType(int code) {
        this.code = code;
    }

    public static ShapeType fromCode(int code) {

        switch (code) {
            case 0:
                return FREE;
            case 1:
                return LINE;
            case 2:
                return ANGLE;
            case 3:
                return CIRCLE;
            case 4:
                return TIMER;
            case 5:
                return ARROW;
            case 6:
                return HORIZONTAL_ANGLE;
            case 7:
                return SQUARE;
            default:
                return LINE;
        }
    }
}
