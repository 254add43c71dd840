// Stands in for AndroidX ViewModel under its readable name; the same class as T_2.
package androidx.lifecycle;

public class ViewModel extends T_2 {
}
