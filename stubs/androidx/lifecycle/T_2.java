// Stands in for AndroidX ViewModel (short name T_2): state kept per activity and class by the view model providers.
package androidx.lifecycle;

public class T_2 {
    /** onCleared: called once when the owning activity finishes. */
    public void b() {
    }
}
