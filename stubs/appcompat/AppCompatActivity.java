// Stands in for AndroidX AppCompatActivity under its readable name; the same class as g.h (work in androidx.fragment.app.FragmentActivity).
package appcompat;

public class AppCompatActivity extends g.h {
}
