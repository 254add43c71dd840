// Stand-in for the player library's session event.
package events;

public class SessionEvent {
}
