// Stands in for the image loader's registry: the loader factory for a model class and a data class.
package loader;

import java.util.ArrayList;

public final class LoaderRegistry {
    public final ArrayList<Object[]> entries = new ArrayList<>();

    public LoaderRegistry append(Class modelClass, Class dataClass, LoaderFactory factory) {
        entries.add(new Object[] {modelClass, dataClass, factory});
        return this;
    }

    /** The loader of the first factory registered for the classes. */
    public DataLoader build(Class modelClass, Class dataClass) {
        for (Object[] entry : entries) {
            if (((Class) entry[0]).isAssignableFrom(modelClass) && dataClass.isAssignableFrom((Class) entry[1])) {
                return ((LoaderFactory) entry[2]).buildLoader(this);
            }
        }
        throw new IllegalArgumentException("No loader for " + modelClass + " to " + dataClass);
    }
}
