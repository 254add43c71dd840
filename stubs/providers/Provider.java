// Stand-in for the image loader's pool factory.
package providers;

public interface Provider {
    Object create();
}
