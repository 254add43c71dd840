// Stand-in for Firebase's app object: hands out the components the app asks for, made here without any server.
package firebase;

import crashlytics.CrashlyticsComponent;

import fetch.ConfigFetcher;
import fetch.ConfigFetcherComponent;

import remoteconfig.RemoteConfigComponent;

import java.util.HashMap;

public final class FirebaseApp {
    private static FirebaseApp instance;
    public final HashMap<Class<?>, Object> components = new HashMap<>();

    private FirebaseApp() {
        this.components.put(RemoteConfigComponent.class, new RemoteConfigComponent());
        this.components.put(ConfigFetcherComponent.class, new ConfigFetcher());
        this.components.put(CrashlyticsComponent.class, new CrashlyticsComponent());
    }

    /**
     * Created on first use here; Firebase's getInstance throws if the default app was never
     * initialized.
     */
    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }

    /** The component registered for the given type, or null. */
    public Object get(Class<?> type) {
        return this.components.get(type);
    }
}
