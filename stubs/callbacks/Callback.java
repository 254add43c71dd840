// Stand-in for the crash reporter's uncaught-exception callback (no member is called).
package callbacks;

public interface Callback {
}
