// Stand-in for the player library's error for a manifest that did not refresh in time.
package events;

import java.io.IOException;

public final class StaleManifestException extends IOException {
}
