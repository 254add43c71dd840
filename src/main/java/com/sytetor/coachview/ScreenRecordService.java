/*
 * Records the screen as a service that writes an MP4 file through MediaRecorder. onCreate chooses
 * the output file, derives a bit rate from the saved resolution and frame rate, and configures and
 * prepares the recorder, setting recordFailed and broadcasting ERROR when setup fails. A start
 * without a record extra makes the service foreground with a notification. A start with the extra
 * either posts RecordStartTask or pauses or resumes the recorder that is running. onDestroy
 * broadcasts the file path, releases the projection, display and recorder, and clears the static
 * flags that other code reads.
 */
package com.sytetor.coachview;

import analytics.Analytics;

import util.ScreenUtils;

import app.settings.AppSettings;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.util.Size;
import android.view.WindowManager;
import android.widget.Toast;

import core.RecordStartTask;
import app.core.DispatchTask;

import dispatch.NotificationChannelHelper;

import notification.NotificationBuilder;

import java.io.File;

import app.coach.ui.BinderStub;
import app.coach.ui.MediaScanListener;

public class ScreenRecordService extends Service {
    /**
     * Set in onCreate and cleared in onDestroy, so it stays true for the whole life of an
     * instance, including one whose setup failed.
     */
    public static boolean isRecordingActive = false;
    public static int projectionResultCode = 0;
    public static Intent projectionResultData = null;
    /**
     * Set false by releaseResources. onStartCommand reads it to choose between starting a
     * recording and pausing or resuming one.
     */
    public boolean recording = false;
    /**
     * Set when the recorder cannot be set up. It stops onStartCommand from going foreground.
     */
    public boolean recordFailed = false;
    public WindowManager windowManager;
    public MediaProjectionManager projectionManager;
    public MediaProjection mediaProjection;
    public MediaRecorder mediaRecorder;
    public VirtualDisplay virtualDisplay;
    public String outputPath;
    /**
     * Static, like isRecordingActive, so code outside the service can read the pause state;
     * onDestroy resets it.
     */
    public static boolean isPaused = false;

    public ScreenRecordService() {
        new BinderStub();
    }

    /**
     * Sends the output path in a RECORD_FILE_PATH broadcast before releasing anything. It then
     * stops the projection and releases the virtual display and the recorder, skipping any that
     * are null.
     */
    public final void releaseResources() {
        Intent intent = new Intent();
        intent.putExtra("filePath", outputPath);
        intent.setAction("RECORD_FILE_PATH");
        sendBroadcast(intent);
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
        if (virtualDisplay != null) {
            virtualDisplay.release();
        }
        if (mediaRecorder != null) {
            recording = false;
            mediaRecorder.release();
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        isRecordingActive = true;
        String fileName;
        File outputFolder, outputFile;
        int videoLocation = AppSettings.getVideoStorage(getBaseContext());
        fileName = "VID" + System.currentTimeMillis() + ".mp4";
        if (videoLocation == 0) { // Public movies folder
            outputFolder = new File(Environment.getExternalStoragePublicDirectory(Environment
                    .DIRECTORY_MOVIES), "CoachView");
            outputFile = new File(outputFolder, fileName);
            // When the folder is missing and cannot be created, the file goes to the app's private
            // files directory under the same name.
            if(!outputFolder.exists() && !outputFolder.mkdirs()) {
                outputFile = new File(getBaseContext().getFilesDir(),
                        fileName);
            }
        }
        else { // External movies folder
            outputFolder = new File(Environment.getExternalStoragePublicDirectory(Environment
                    .DIRECTORY_MOVIES), "CoachView");
            outputFile = new File(outputFolder, fileName);
            if(!outputFolder.exists() && !outputFolder.mkdirs()) {
                outputFile = new File(getBaseContext().getFilesDir(),
                        fileName);
            }
        }
        // Kept so that releaseResources can broadcast where the recording was written.
        outputPath = outputFile.getPath();
        // A file that already has this name is deleted, so the recorder starts from an empty file.
        if (outputFile.exists()) {
            outputFile.delete();
        }
        int frameRate = AppSettings.getFrameRate(getApplicationContext());
        String resolution = AppSettings.getResolution(getApplicationContext());
        Size size = ScreenUtils.parseSize(resolution);
        Point point = ScreenUtils.getDisplaySize(windowManager);
        // The bit rate is width × height × frame rate × 24 / 100, and the product is computed as a
        // long so it cannot overflow an int. For example, 1280×720 at 30 fps gives 663,552,000 /
        // 100 = 6,635,520 bits/s. The parsed size only feeds this rate, because the frame size set
        // below comes from the display.
        int bitRate = (int) ((float) ((long) size.getWidth() * size.getHeight() * frameRate * 24) / 100);
        // A recorder from an earlier setup is released before a new one replaces it.
        if (mediaRecorder != null) {
            mediaRecorder.release();
        }
        mediaRecorder = new MediaRecorder();
        boolean audio = true;
        try {
            // MediaRecorder needs its sources set before the output format and its encoders after
            // it, and this order runs through to prepare.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        }
        catch (RuntimeException ex) {
            // A missing microphone only shows a message; setup continues without sound.
            audio = false;
            Toast.makeText(getApplicationContext(), getString(R.string.audio_device_required),
                    Toast.LENGTH_LONG).show();
        }
        try {
            // A failure here ends setup at once, before the media store scan: recordFailed is set
            // and an ERROR broadcast carries the message.
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        }
        catch (IllegalStateException ex) {
            Analytics.logEvent(this, "user_interaction", "screen_record",
                    "illegal_state_exception");
            recordFailed = true;
            Intent intent = new Intent("ERROR");
            intent.putExtra("error_message", "Failed to initialize screen recording.");
            sendBroadcast(intent);
            return;
        }
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        if (audio) {
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        }
        // A rate that is not positive, for example when the parsed size has a zero side, falls
        // back to 512 × 8000 = 4,096,000 bits/s.
        if (bitRate <= 0) {
            mediaRecorder.setVideoEncodingBitRate(512 * 8000);
        }
        else {
            mediaRecorder.setVideoEncodingBitRate(bitRate);
        }
        mediaRecorder.setVideoFrameRate(frameRate);
        mediaRecorder.setVideoSize(point.x, point.y);
        if (audio) {
            // Audio is encoded at 16 × 44100 = 705,600 bits/s with 44.1 kHz sampling, set only
            // when the microphone source was accepted.
            mediaRecorder.setAudioEncodingBitRate(16 * 44100);
            mediaRecorder.setAudioSamplingRate(44100);
        }
        mediaRecorder.setOutputFile(outputFile.getAbsolutePath());
        try {
            mediaRecorder.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            // As when the video source fails: the player is told, and the service does not start.
            recordFailed = true;
            sendBroadcast(new Intent("ERROR").putExtra("error_message", "Failed to initialize screen recording."));
        }
        // Update MediaStore
        String[] paths = {outputFile.toString()};
        // This scan also runs after a failed prepare and registers the output path with the media
        // store.
        MediaScannerConnection.scanFile(this, paths, null,
                new MediaScanListener(1));
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported, so the service is controlled only through start intents.
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // A null intent, as delivered on a sticky restart, or an intent without the record extra,
        // takes the foreground path.
        if ((intent == null) || (!(intent.hasExtra("record")))) {
            // No record extra: run as a foreground service
            if (recordFailed) {
                // After a setup failure the method returns without posting the task or going
                // foreground.
                return START_STICKY;
            }
            // The task is posted 250 ms later on the looper of the thread that runs
            // onStartCommand.
            new Handler().postDelayed(new DispatchTask(13, this), 250);
            // Math.random() is below 1, so the request code falls in 0..Integer.MAX_VALUE - 2 and
            // is most likely different on each start.
            int notificationID = (int)(Math.random() * (Integer.MAX_VALUE - 1));
            String channel = getString(R.string.screen_mirror_notices);
            // Notification channels exist only from Android O, so the channel is created there and
            // skipped on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES. O) {
                NotificationChannel notificationChannel =
                        NotificationChannelHelper.createChannel(channel, channel);
                NotificationManager notificationManager = (NotificationManager)
                        getSystemService(NOTIFICATION_SERVICE);
                notificationChannel.setDescription(channel);
                NotificationChannelHelper.disableBadge(notificationChannel);
                NotificationChannelHelper.enableLights(notificationChannel);
                NotificationChannelHelper.enableVibration(notificationChannel);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            NotificationBuilder builder = new NotificationBuilder(
                    getApplicationContext(), channel);
            builder.notification.when = System.currentTimeMillis();
            builder.priority = 2;
            Intent mainIntent = new Intent(this, PlayerActivity.class);
            // These flags bring an existing PlayerActivity to the front when the notification is
            // tapped, instead of stacking a new one.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            builder.contentIntent = PendingIntent.getActivity(this, notificationID, mainIntent,
                    PendingIntent.FLAG_IMMUTABLE);

            // The notification ID is always 1000, so repeated starts update the same notification.
            startForeground(1000, builder
                    .build());
            return START_STICKY;
        }
        boolean record = intent.getBooleanExtra("record", false);
        // A recorder that is not recording yet is handed to RecordStartTask 50 ms later, with the
        // record flag, a one-element delay array and the handler that posted it.
        if (mediaRecorder != null) {
            if (!recording) {
                int[] taskDelay = {0};
                Handler handler = new Handler();
                handler.postDelayed(new RecordStartTask(this, record, taskDelay, handler), 50);
            }
            else {
                // While recording, the extra switches the state: true resumes, false pauses, and
                // isPaused is updated to match.
                if (record) {
                    mediaRecorder.resume();
                    isPaused = false;
                }
                else {
                    isPaused = true;
                    mediaRecorder.pause();
                }
            }
        }
        return START_STICKY;
    }

    @Override
    public final void onDestroy() {
        // Resources are released before the static flags are cleared, and then the foreground
        // notification is removed.
        releaseResources();
        isRecordingActive = false;
        isPaused = false;
        stopForeground(true);
    }
}
