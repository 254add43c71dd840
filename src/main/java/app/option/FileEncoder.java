/*
 * Writes data to a file using the given options and returns a boolean result.
 */
package app.option;

import java.io.File;

public interface FileEncoder {
    boolean encode(Object data, File file, Options options);
}
