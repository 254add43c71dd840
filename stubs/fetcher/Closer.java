// Stands in for the image loader's common fetcher part: it closes what it opened.
package fetcher;

import java.io.Closeable;
import java.io.IOException;

public abstract class Closer implements app.loader.e_2 {
    public Closeable opened;

    public abstract Closeable open() throws IOException;

    @Override
    public Object loadData() throws IOException {
        opened = open();
        return opened;
    }

    @Override
    public void cleanup() {
        if (opened != null) {
            try {
                opened.close();
            } catch (IOException ignored) {
                // Already closed.
            }
            opened = null;
        }
    }
}
