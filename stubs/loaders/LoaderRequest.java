// Stands in for the image loader's multi-model loader factory handed to a loader factory.
package loaders;

public final class LoaderRequest {
    public final loader.LoaderRegistry registry;

    public LoaderRequest(loader.LoaderRegistry registry) {
        this.registry = registry;
    }
}
