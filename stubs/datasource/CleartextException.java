// Stands in for the player library's refusal of cleartext HTTP.
package datasource;

import java.io.IOException;

public final class CleartextException extends IOException {
}
