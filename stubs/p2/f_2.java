// Stands in for the image loader's rewinder factory: the data class it handles and a rewinder for some data.
package p2;

public interface f_2 {
    Class a();

    g_2 b(Object data);
}
