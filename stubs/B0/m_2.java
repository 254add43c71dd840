// Stands in for AndroidX ViewModelProvider (short name B0.m_2); the work is in lifecycle.ViewModelProvider.
package B0;

import androidx.fragment.app.t_2;
import lifecycle.ViewModelProvider;

public class m_2 extends ViewModelProvider {
    public m_2(t_2 owner) {
        super(owner);
    }
}
