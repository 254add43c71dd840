// Stand-in for the crash reporter's analytics event logger.
package q5;

import android.os.Bundle;

public interface b_2 {
    void e(String name, Bundle parameters);
}
