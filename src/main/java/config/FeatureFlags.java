/*
 * Static holder for remote config state: weak references to the context, config and settings set
 * elsewhere, two volatile status flags, and local defaults. getBoolean asks the live RemoteConfig
 * while its reference still resolves and falls back to DEFAULTS otherwise.
 */
package config;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigSettings;

/**
 * The app's remote config flags. MainActivity sets the references and starts the fetch;
 * loadFinished turns true once the fetch chain ends (success, failure or time-out), initialized
 * once fetched values are active. Until a value comes from the server, DEFAULTS are served.
 */
public final class FeatureFlags {
    /**
     * Every default is true, so these features count as enabled before remote config is set up; a
     * key missing from the map reads false.
     */
    public static final Map<String, Object> DEFAULTS = new HashMap<>();

    static {
        DEFAULTS.put("is_tutorial_enabled", Boolean.TRUE);
        DEFAULTS.put("android_is_showing_subscriptions", Boolean.TRUE);
        DEFAULTS.put("android_show_monthly_sub", Boolean.TRUE);
        DEFAULTS.put("android_show_yearly_sub", Boolean.TRUE);
        DEFAULTS.put("android_show_lifetime_sub", Boolean.TRUE);
    }

    /**
     * Volatile, so a write from one thread is seen by readers on other threads.
     */
    public static volatile boolean initialized;
    public static volatile boolean loadFinished;
    /**
     * Weak references let the referents be collected; the getters then return null.
     */
    public static WeakReference<Context> contextRef;
    public static WeakReference<RemoteConfig> remoteConfigRef;
    public static WeakReference<RemoteConfigSettings> settingsRef;

    private static final FeatureFlags INSTANCE = new FeatureFlags();

    private FeatureFlags() {
    }

    public static FeatureFlags getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        return contextRef == null ? null : contextRef.get();
    }

    public static RemoteConfigSettings getSettings() {
        return settingsRef == null ? null : settingsRef.get();
    }

    public static S5.g_2 getConfigSettings() {
        return getSettings();
    }

    public static S5.b_2 getRemoteConfig() {
        // The stored RemoteConfig is cast to S5.b_2.
        return remoteConfigRef == null ? null : (S5.b_2) remoteConfigRef.get();
    }

    /** The flag's remote value, or its default while remote config is not set up. */
    public static boolean getBoolean(String key) {
        RemoteConfig config = remoteConfigRef == null ? null : remoteConfigRef.get();
        if (config != null) {
            return config.getBoolean(key);
        }
        return Boolean.TRUE.equals(DEFAULTS.get(key));
    }
}
