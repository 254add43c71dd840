// Stand-in for the measurement SDK's context wrapper.
package app.core;

import android.content.Context;

public class w1_2 {
    public final Context context;
    public final int kind;

    public w1_2(Context context, int kind) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.kind = kind;
    }
}
