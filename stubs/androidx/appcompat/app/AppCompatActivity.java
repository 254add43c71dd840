// Stands in for AndroidX AppCompatActivity; the activity's work is in androidx.fragment.app.FragmentActivity.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

/**
 * The body is empty in this stub, unlike AndroidX, whose AppCompatActivity adds the app-compat
 * delegate and support action bar.
 */
public class AppCompatActivity extends FragmentActivity {
}
