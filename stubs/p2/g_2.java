// Stands in for the image loader's data rewinder: a() rewinds and returns the data, b() frees it.
package p2;

import java.io.IOException;

public interface g_2 {
    Object a() throws IOException;

    void b();
}
