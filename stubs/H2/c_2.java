// Stands in for the image loader's request listener under its short name: a on success, b on failure.
package H2;

public interface c_2 {
    void a(Object resource);

    void b();
}
