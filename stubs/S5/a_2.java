// Stand-in for Firebase remote config's step that applies settings; kind 0 sets the given settings on the config.
package S5;

import java.util.concurrent.Callable;

public final class a_2 implements Callable<Object> {
    public final b_2 config;
    public final int kind;
    public final g_2 settings;

    public a_2(b_2 config, int kind, g_2 settings) {
        this.config = config;
        this.kind = kind;
        this.settings = settings;
    }

    @Override
    public Object call() {
        this.config.settings = this.settings;
        return null;
    }
}
