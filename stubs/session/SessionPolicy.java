// Stand-in for the player library's default session state.
package session;

public final class SessionPolicy {
    public static final SessionPolicy DEFAULT = new SessionPolicy();
}
