// Stands in for the image loader's model loader factory as the file loaders register.
package loaders;

public interface ModelLoaderFactory {
    /** Builds the loader; it is an app.loader2.ModelLoader. */
    Object create(LoaderRequest request);
}
