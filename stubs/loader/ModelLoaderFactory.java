// Stands in for the image loader's model loader factory as the asset, resource and Uri loaders register.
package loader;

public interface ModelLoaderFactory {
    /** Builds the loader; it is an app.loader2.ModelLoader. */
    Object createRenderer(LoaderRegistry registry);
}
