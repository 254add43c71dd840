// Stands in for the image loader's request listener.
package imagerequest;

public interface ImageLoadCallback {
    void onResourceReady(Object resource);

    void onLoadFailed();
}
