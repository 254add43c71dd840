// Stands in for a player event sent to listeners; kind 1 tells the skip-silence setting.
package u0;

import n0.K_2;

public final class s_2 {
    public final int kind;
    public final boolean value;

    public s_2(int kind, boolean value) {
        this.kind = kind;
        this.value = value;
    }

    public void a(K_2 listener) {
        if (kind == 1) {
            listener.c(value);
        }
    }
}
