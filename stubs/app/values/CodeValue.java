// Stand-in for a constant of the resources library (no member is called).
package app.values;

public class CodeValue {
    public final int kind;

    public CodeValue(int kind) {
        this.kind = kind;
    }
}
