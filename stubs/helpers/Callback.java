// Stand-in for the disk cache's writer.
package helpers;

import java.io.File;

public interface Callback {
    boolean write(File file);
}
