// Stand-in for the event transport's priorities.
package app.events;

public enum EventPriority {
    DEFAULT
}
