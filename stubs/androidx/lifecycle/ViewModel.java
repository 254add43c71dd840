// Stands in for AndroidX ViewModel: state kept per activity and class by the view model providers.
package androidx.lifecycle;

public class ViewModel {
    /** onCleared: called once when the owning activity finishes. */
    public void onCleared() {
    }
}
