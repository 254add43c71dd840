// Stand-in for the ads library's request builders of the web-source, web-trigger and deletion calls; no measurement service runs here.
package app.measurement;

public final class MeasurementRequests {
    public static void webSource() {
    }

    public static void webTrigger() {
    }

    public static void deletion() {
    }
}
