package capture;

import android.content.Context;
import android.media.projection.MediaProjectionManager;

import com.sytetor.coachview.PlayerActivity;

/**
 * Asks for screen capture consent through a result launcher (used when the recording goes on
 * without sound).
 */
public final class CaptureLauncher {
    public static void launch(PlayerActivity activity, d.g_2 launcher) {
        MediaProjectionManager manager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        launcher.a(manager.createScreenCaptureIntent());
    }
}
