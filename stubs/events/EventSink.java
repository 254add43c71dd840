// Stand-in for Firebase analytics' connector that crash reporting logs breadcrumb events to.
package events;

public interface EventSink {
}
