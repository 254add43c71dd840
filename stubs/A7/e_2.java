// Stand-in for a byte sink of the HTTP/2 header writer.
package A7;

import java.io.ByteArrayOutputStream;

public class e_2 {
    public final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /** Writes one byte. */
    public void H(int b) {
        out.write(b);
    }
}
