// Stand-in for Firebase remote config under the name its fetch steps use; remoteconfig.RemoteConfig holds it all.
package S5;

public final class b_2 extends remoteconfig.RemoteConfig {
}
