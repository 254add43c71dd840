// Stands in for the player library's data source a pack-stream reader reads from.
package media.ps;

import java.io.IOException;

public interface DataSource {
    int read(byte[] buffer, int offset, int length) throws IOException;
}
