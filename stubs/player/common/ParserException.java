// Stands in for the player library's parse failure.
package player.common;

import java.io.IOException;

public class ParserException extends IOException {
    public ParserException(Throwable cause) {
        super(cause);
    }
}
