/*
 * Declares getters through which an implementer supplies an Android Context and four shared
 * service objects; it holds no logic.
 */
package app.core;

import android.content.Context;

import app.core.B_2;
import app.core.N_2;
import app.core.f0_2;

public interface ComponentProvider {
    Context getContext();

    B_2 getConfig();

    f0_2 getStore();

    V3.a_2 getClock();

    N_2 getLogger();
}
