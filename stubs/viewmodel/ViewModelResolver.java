// Stands in for AndroidX ViewModelProvider under another name; the work is in lifecycle.ViewModelProvider.
package viewmodel;

import androidx.fragment.app.FragmentActivity;
import lifecycle.ViewModelProvider;

public class ViewModelResolver extends ViewModelProvider {
    public ViewModelResolver(FragmentActivity owner) {
        super(owner);
    }
}
