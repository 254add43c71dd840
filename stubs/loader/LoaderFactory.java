// Stands in for the image loader's model loader factory.
package loader;

public interface LoaderFactory {
    DataLoader buildLoader(LoaderRegistry registry);
}
