// Stand-in for the analytics facade under the name some screens import; analytics.Analytics holds it.
package app.analytics;

public class Analytics extends analytics.Analytics {
}
