// Stands in for AndroidX AppCompatActivity under another name; the same class as g.h (work in androidx.fragment.app.FragmentActivity).
package appcompat;

public class CompatActivity extends g.h {
}
