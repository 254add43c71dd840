// Stand-in for Firebase remote config's component: holds the default remote config instance.
package remoteconfig;

public final class RemoteConfigComponent {
    public final RemoteConfig defaultConfig = new S5.b_2();

    public RemoteConfig getDefault() {
        return this.defaultConfig;
    }
}
