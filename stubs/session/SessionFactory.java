// Stand-in for Crashlytics' session maker.
package session;

public class SessionFactory {
}
