// Stands in for the dash source's fatal manifest error.
package E0;

import java.io.IOException;

public final class Q_2 extends IOException {
    public Q_2(String message) {
        super(message);
    }
}
