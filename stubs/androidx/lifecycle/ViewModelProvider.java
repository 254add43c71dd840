// Stands in for AndroidX ViewModelProvider: one view model per activity and class, kept in the activity's store.
package androidx.lifecycle;

import androidx.fragment.app.FragmentActivity;

public class ViewModelProvider {
    public final FragmentActivity owner;

    public ViewModelProvider(FragmentActivity owner) {
        this.owner = owner;
    }

    public <T> T get(Class<T> modelClass) {
        Object model = owner.viewModels.get(modelClass.getName());
        if (model == null) {
            try {
                // Only a no-argument constructor works here, while AndroidX activities also build
                // AndroidViewModel subclasses that take an Application.
                model = modelClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
            owner.viewModels.put(modelClass.getName(), model);
        }
        return modelClass.cast(model);
    }
}
