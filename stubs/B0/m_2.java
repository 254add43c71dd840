// Stands in for AndroidX ViewModelProvider (short name B0.m_2); the work is in lifecycle.ViewModelProvider.
package B0;

import androidx.fragment.app.FragmentActivity;
import lifecycle.ViewModelProvider;

public class m_2 extends ViewModelProvider {
    public m_2(FragmentActivity owner) {
        super(owner);
    }
}
