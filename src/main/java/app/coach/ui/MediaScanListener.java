/*
 * Receives media-scan completion callbacks; in both modes onScanCompleted returns without acting
 * on the path or the Uri.
 */
package app.coach.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.sytetor.coachview.ScreenRecordService;

/**
 * File scanner callback that's invoked after performing an action.
 * Currently does nothing.
 */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    /**
     * Chosen at construction; neither the zero nor the nonzero branch changes anything for the
     * scanned file.
     */
    public final int mode;

    public MediaScanListener(int callbackMode) {
        mode = callbackMode;
    }

    private void onScanned(Uri uri, String path) {
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        switch (mode) {
            case 0:
                break;
            default:
                boolean recording = ScreenRecordService.isRecordingActive;
                break;
        }
    }

}
