// Stands in for AndroidX AppCompatActivity (short name g.h); the activity's work is in androidx.fragment.app.t_2 (FragmentActivity).
package g;

import androidx.fragment.app.t_2;

public class h extends t_2 {
}
