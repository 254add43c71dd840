/*
 * Receives the result of an image or video pick and opens it beside the current playback as a
 * split screen. A null result means nothing was picked, so nothing changes. Otherwise playback
 * stops, any existing split is closed, and a new PlaybackFragment for the picked URI is queued.
 */
package app.coach.ui;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;

import com.sytetor.coachview.PlayerActivity;
import com.sytetor.coachview.R;

import app.project.Project;
import res.ResourceLoader;
import result.ResultCallback;
import runnable.HandlerRunnable;

public final class ImagePickListener implements ResultCallback {
    public final PlayerActivity activity;

    public ImagePickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object obj) {
        Uri uri = (Uri) obj;
        PlayerActivity playerActivity = this.activity;
        if (uri != null) {
            try {
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which keeps read access after a
                // restart. If that grant is refused, the SecurityException is ignored and the pick
                // still opens.
                playerActivity.getContentResolver().takePersistableUriPermission(uri, 1);
            } catch (SecurityException ignored) {
            }
            playerActivity.viewModel.playing.setValue(Boolean.FALSE);
            // With more than one fragment a split is already open, so it is closed first and the
            // new fragment then becomes the second pane.
            if (playerActivity.fragments.size() > 1) {
                playerActivity.closeSplitScreen();
            }
            ImageButton imageButton = (ImageButton) playerActivity.findViewById(R.id.action_close_split_screen);
            imageButton.setImageDrawable(ResourceLoader.getDrawable(playerActivity, 2131231052));
            imageButton.setVisibility(View.VISIBLE);
            // The picked URI is wrapped in a project named "temporary".
            Project project = new Project("temporary", uri.toString());
            Bundle arguments = new Bundle();
            arguments.putParcelable("project_key", project);
            arguments.putBoolean("is_splitscreen_key", true);
            PlaybackFragment fragment = new PlaybackFragment();
            int drawColor = playerActivity.drawColor;
            Handler handler = new Handler();
            // The runnable gets the fragment and the current draw color. Even with zero delay it
            // runs on a later looper pass, after the arguments are set and the fragment is in the
            // list.
            handler.postDelayed(new HandlerRunnable(fragment, drawColor, handler, 5), 0L);
            fragment.setArguments(arguments);
            playerActivity.fragments.add(fragment);
        }
    }
}
