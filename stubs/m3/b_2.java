// Stand-in for the sharing SDK's dialog fragment.
package m3;

import android.app.Dialog;

public class b_2 {
    public Dialog J0;
}
