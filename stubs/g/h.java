// Stands in for AndroidX AppCompatActivity (short name g.h); the activity's work is in androidx.fragment.app.FragmentActivity (FragmentActivity).
package g;

import androidx.fragment.app.FragmentActivity;

public class h extends FragmentActivity {
}
