// Stands in for AndroidX ViewModelProvider under another name; the work is in lifecycle.ViewModelProvider.
package viewmodel;

import androidx.fragment.app.FragmentActivity;
import lifecycle.ViewModelProvider;

public class ModelProvider extends ViewModelProvider {
    public ModelProvider(FragmentActivity owner) {
        super(owner);
    }
}
