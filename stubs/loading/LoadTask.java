// Stands in for the player library's loadable task.
package loading;

import java.io.IOException;

public interface LoadTask {
    void load() throws IOException;
}
