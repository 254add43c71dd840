// Stands in for AndroidX ViewModelProvider under another name; the work is in lifecycle.ViewModelProvider.
package lifecycle;

import androidx.fragment.app.FragmentActivity;

public class ModelProvider extends ViewModelProvider {
    public ModelProvider(FragmentActivity owner) {
        super(owner);
    }
}
