// Stand-in for Firebase Crashlytics: keeps the collection switch; nothing is collected or sent.
package crashlytics;

public final class CrashlyticsComponent {
    public boolean collectionEnabled;

    public void setCollectionEnabled(boolean enabled) {
        this.collectionEnabled = enabled;
    }
}
