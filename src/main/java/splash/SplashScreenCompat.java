/*
 * Acts as the main screen's observer of the search title. Every new title relists the folder
 * through refreshVideoList, and a title marked by viewModel.changed is first copied into the title
 * bar's search field.
 */
package splash;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.sytetor.coachview.MainActivity;

/**
 * The splash screen below API 31 (install() as in SplashScreenApi31), and the main screen's search
 * title observer: a new title lists the folder again, and one set from outside the title bar
 * (viewModel.changed) is put in the title bar's search field.
 */
public class SplashScreenCompat extends SplashScreenApi31 implements Observer {

    public SplashScreenCompat(Activity activity) {
        super(activity);
    }

    @Override
    public void onChanged(Object title) {
        MainActivity main = (MainActivity) activity;
        // A title set from outside the title bar (marked changed) goes to its search field too.
        if (main.viewModel.changed) {
            // The flag is cleared before the copy, so it marks only this one title; later titles
            // reach the search field only if something sets it again.
            main.viewModel.changed = false;
            main.titleBar.setSearchString((String) title);
        }
        main.refreshVideoList();
    }
}
