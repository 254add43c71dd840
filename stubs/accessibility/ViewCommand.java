// Stand-in for androidx.core.view.accessibility.AccessibilityViewCommand: an accessibility action run on a view.
package accessibility;

import android.view.View;

public interface ViewCommand {
    /**
     * Takes only the view; AndroidX's AccessibilityViewCommand.perform also takes command
     * arguments.
     */
    boolean perform(View view);
}
