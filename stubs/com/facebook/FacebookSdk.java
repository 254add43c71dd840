// Stand-in for the Facebook SDK: keeps its switches; logs and sends nothing.
package com.facebook;

import java.util.concurrent.Executor;

public final class FacebookSdk {
    public static Boolean initialized = Boolean.FALSE;
    public static boolean loggingEnabled;
    /** The SDK's work runs in place; none of it reaches a server. */
    private static final Executor executor = Runnable::run;

    public static Executor a() {
        return executor;
    }

    /**
     * Does nothing here, while the SDK sets itself up when it is initialized.
     */
    public static void initialize() {
    }

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }
}
