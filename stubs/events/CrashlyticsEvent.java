// Stand-in for Crashlytics' recorded event; none is recorded here.
package events;

public class CrashlyticsEvent {
}
