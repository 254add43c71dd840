// Stands in for the player library's loader misuse failure.
package loading;

import java.io.IOException;

public final class LoaderStateException extends IOException {
}
