// Stands in for AndroidX DialogFragment (short name l_2); the work is in DialogFragment.
package androidx.fragment.app;

public class l_2 extends DialogFragment {
}
