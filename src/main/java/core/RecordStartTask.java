/*
 * Runnable that reposts itself on a Handler until the recording service is recording, then pauses
 * or resumes its MediaRecorder.
 */
package core;

import android.os.Handler;

import com.sytetor.coachview.ScreenRecordService;

/**
 * Pauses (record false) or resumes (record true) the screen recording once the service's
 * recorder has started. Until then it is posted again every 50 ms, counting the tries in
 * attempts[0], for up to 10 s.
 */
public final class RecordStartTask implements Runnable {
    public final ScreenRecordService service;
    public final boolean record;
    public final int[] attempts;
    public final Handler handler;

    public RecordStartTask(ScreenRecordService service, boolean record, int[] attempts, Handler handler) {
        this.service = service;
        this.record = record;
        this.attempts = attempts;
        this.handler = handler;
    }

    @Override
    public void run() {
        // With no recorder there is nothing to control, and the task stops without reposting.
        if (service.mediaRecorder == null) {
            return;
        }
        if (!service.recording) {
            // attempts is a one-element array shared across reposts; the post-increment allows 200
            // reposts, tries 0 through 199, and then gives up.
            if (attempts[0]++ < 200) {
                handler.postDelayed(this, 50);
            }
            return;
        }
        if (record) {
            service.mediaRecorder.resume();
            ScreenRecordService.isPaused = false;
        } else {
            ScreenRecordService.isPaused = true;
            service.mediaRecorder.pause();
        }
    }
}
