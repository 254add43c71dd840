// Stands in for a decoded image held by the image loader: the drawable, its size in bytes, and how it is freed.
package resource;

public interface Resource {
    Object get();

    int getSize();

    void recycle();
}
