// Stands in for AndroidX ViewModelProvider under another name; the work is in lifecycle.ViewModelProvider.
package viewmodel;

import androidx.fragment.app.t_2;
import lifecycle.ViewModelProvider;

public class ModelProvider extends ViewModelProvider {
    public ModelProvider(t_2 owner) {
        super(owner);
    }
}
