/*
 * Hosts one video of the coaching player. It builds the media player from the project's video
 * path, keeps the drawing and pose overlays aligned with zoom, and turns seek steps into jumps of
 * 5000 (labelled as 5 seconds) or into single frames. onCreate reads the project from the
 * arguments, and onCreateView wires the activity-scoped PlaybackViewModel and adds or restores the
 * PlayerControlsFragment scrubber. onStart and onResume call initPlayer, while onPause and onStop
 * call releasePlayer, which saves the position and play-when-ready for the next initPlayer. In
 * split screen several of these fragments share one activity, so pausePlayback updates the
 * controls of all of them.
 */
package app.coach.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import analytics.Analytics;
import app.dispatch.MultiTypeDispatcher;
import app.project.Project;
import app.settings.AppSettings;
import app.support.TaggedDelegate;
import app.tasks2.MultiListener;
import observers.GlobalLayoutListener;
import codeless.CodelessMatcher;
import ui.ZoomableView;

import com.sytetor.coachview.CoachViewApplication;
import com.sytetor.coachview.DrawingView;
import com.sytetor.coachview.PlayerActivity;
import com.sytetor.coachview.PoseView;
import com.sytetor.coachview.R;
import com.sytetor.coachview.RotaryScrubber;
import com.sytetor.coachview.VideoPlayButton;
import com.sytetor.coachview.ZoomablePlayerView;


public class PlaybackFragment extends Fragment {

    public Project project = null;
    public String videoPath = null;
    public DrawingView drawingView = null;
    public PoseView poseView = null;
    /**
     * Holds the value of player.I() saved by releasePlayer, or the one restored from saved state
     * in onCreateView. initPlayer hands it to the player and the scrubber, and it is 0 on a fresh
     * start.
     */
    public long playbackPosition = 0;
    /**
     * Null until initPlayer succeeds, and null again after releasePlayer.
     */
    public u0.A_2 player = null;
    public VideoPlayButton playButton = null;
    public boolean isSplitScreen = false;

    public PlaybackViewModel viewModel;
    public ZoomablePlayerView playerView = null;
    public boolean shareEnabled = true;
    /** The overflow menu opened over this video, dismissed when scrubbing starts. */
    public ContextHolderView popupMenu = null;
    /** Holds the pending fade of the controls; scrubbing cancels it and restarts it on every move. */
    public final Handler controlsTimeout = new Handler();
    /**
     * Created or restored in onCreateView. initPlayer and pausePlayback dereference it, so they
     * must run after that.
     */
    public PlayerControlsFragment scrubberFragment;
    public boolean isPaused = false;
    public boolean finishedPreparing = false;

    /**
     * Set by pausePlayback. While it is true, showSeekLabel steps by frames instead of by 5000.
     */
    public boolean frameStepMode = false;
    /**
     * Replaced on each initPlayer; getFrameRate reads its metadata.
     */
    public MediaMetadataRetriever retriever = null;
    public boolean controlsShown = true;
    /**
     * Set to true by each onResume. While it is true, onPause releases the player.
     */
    public boolean shouldResume = true;
    /**
     * Frames per second as a whole number. Capture-rate metadata of at least 1 wins. Otherwise, on
     * API 28 and later, the frame count is divided by whole seconds. Every other case falls back
     * to 24. Needs retriever, which initPlayer sets. Non-numeric metadata throws
     * NumberFormatException.
     */
    public final int getFrameRate() {
        String s = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE);
        // A capture rate under one frame a second (time-lapse) would truncate to 0.
        if (s != null && Float.parseFloat(s) >= 1) {
            return (int) Float.parseFloat(s);
        }

        if (Build.VERSION.SDK_INT >= 28) {
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String count = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT);
            if ((duration != null) && (count != null)) {
                int durationInMilliseconds = Integer.parseInt(duration);
                int numberOfFrames = Integer.parseInt(count);
                // Seconds are truncated to whole numbers: 10500 with 315 frames gives 315 / 10 =
                // 31, while a clip under 1000 gives 0 seconds and falls through to 24.
                int durationInSeconds = durationInMilliseconds / 1000;

                if (durationInSeconds != 0) {
                    return numberOfFrames / durationInSeconds;
                }
            }
        }
        return 24;
    }

    /**
     * Takes a signed step count, where 0 means reset. Each nonzero call seeks one step in the
     * direction of the sign, whatever its size; the size only feeds the label. For example, 3
     * reads "15 seconds" in normal mode or "3 frames" in frame-step mode.
     */
    public static void showSeekLabel(PlaybackFragment self, int numberOfSeconds) {
        TextView seekLabel_L = self.mView.findViewById(R.id.playbackViewSeekLabelLeft);
        TextView seekLabel_R = self.mView.findViewById(R.id.playbackViewSeekLabelRight);

        String seekLabel;
        // Playback state 2 is buffering
        if (self.frameStepMode && (self.player.P() != 2)) {
            // Only ±1 takes the singular word.
            if (numberOfSeconds > 1 || numberOfSeconds < -1) {
                seekLabel = Integer.toString(numberOfSeconds) + " " + self.getString(R.string.words_frames);
            } else {
                seekLabel = Integer.toString(numberOfSeconds) + " " + self.getString(R.string.frame);
            }
        } else {
            seekLabel = Integer.toString(numberOfSeconds*5) + " " + self.getString(R.string.seconds);
        }

        // If "0" is being passed, we're resetting.
        // Otherwise, do the seek
        if (numberOfSeconds != 0) {
            if (!self.frameStepMode) {
                int sign = numberOfSeconds < 0 ? -1 : 1;
                if (self.player != null) {
                    boolean loop = AppSettings.isLoopVideo(self.getContext());
                    // One step adds 5000 to player.I() or subtracts it, and the result is checked
                    // against player.N().
                    final long newPosition = self.player.I() + (5000L * sign);
                    if (newPosition > self.player.N()) {
                        // With looping, the overshoot carries over: I() 10000, N() 12000 and +5000
                        // give 15000, so the seek lands at 3000. Without looping the seek stops at
                        // N().
                        if (loop) {
                            long overshoot = newPosition - self.player.N();
                            self.player.s(5, overshoot);
                        } else {
                            self.player.s(5, self.player.N());
                        }
                    } else if (newPosition < 0) {
                        // A backward wrap counts from the end: I() 2000, N() 12000 and -5000 give
                        // -3000, so the seek goes to 9000.
                        if (loop) {
                            self.player.s(5, self.player.N() + newPosition);
                        } else {
                            self.player.s(5, 0);
                        }
                    } else {
                        self.player.s(5, newPosition);
                    }
                }
            } else {
                int sign = numberOfSeconds < 0 ? -1 : 1;
                // In frame mode each call moves exactly one frame.
                self.seekByFrames(sign);
            }
        }

        // A negative step shows the left label and a positive one the right, each hiding the
        // other; 0 hides both.
        if (numberOfSeconds < 0) {
            seekLabel_L.setVisibility(View.VISIBLE);
            seekLabel_L.setText(seekLabel);
            seekLabel_R.setVisibility(View.INVISIBLE);
        } else if (numberOfSeconds > 0) {
            seekLabel_R.setVisibility(View.VISIBLE);
            seekLabel_R.setText(seekLabel);
            seekLabel_L.setVisibility(View.INVISIBLE);
        } else {
            seekLabel_L.setVisibility(View.INVISIBLE);
            seekLabel_R.setVisibility(View.INVISIBLE);
        }
    }

    public final ContextHolderView getPopupMenu() {
        return popupMenu;
    }

    public final void cancelControlsTimeout() {
        // A null token removes every pending callback and message on controlsTimeout.
        controlsTimeout.removeCallbacksAndMessages(null);
    }

    /** While playing, the controls fade again after the "ui_fade_delay_key" seconds. */
    public final void startControlsTimeout() {
        // Cancelling first drops any fade queued earlier. A new one is requested only when the
        // player exists, p() is true and the fragment is attached.
        cancelControlsTimeout();
        if (player != null && player.p() && getActivity() != null) {
            ((PlayerActivity) getActivity()).fadeControlsLater(controlsTimeout);
        }
    }

    public final RotaryScrubber getScrubber() {
        // Returns null until onCreateView has set the scrubber fragment.
        if (scrubberFragment == null) {
            return null;
        }
        return scrubberFragment.scrubber;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments need a non-null "project_key" Parcelable, because videoPath is read from
        // it straight away.
        Bundle args = mArguments;
        project = args.getParcelable("project_key");
        isSplitScreen = args.getBoolean("is_splitscreen_key");

        videoPath = project.videoPath;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_playback, container, false);

        // Reference to ViewModel
        viewModel = (PlaybackViewModel) new androidx.lifecycle.ViewModelProvider(getActivity()).get(PlaybackViewModel.class);

        // Set observers
        viewModel.interactive.observe(getViewLifecycleOwner(), new LiveDataObserver(this, 0));
        // The model comes from the activity's ViewModelProvider, so split-screen fragments share
        // it. These observers follow the view lifecycle and stop with the view.
        viewModel.locked.observe(getViewLifecycleOwner(), new MultiListener(6, this));
        viewModel.drawMode.observe(getViewLifecycleOwner(), new MultiTypeDispatcher(11, this));
        viewModel.muted.observe(getViewLifecycleOwner(), new TaggedDelegate(5, this));
        viewModel.seekSteps.observe(getViewLifecycleOwner(), new LiveDataObserver(this, 1));

        playerView = root.findViewById(R.id.playbackViewPlayerView);
        drawingView = root.findViewById(R.id.freeformDrawingView);
        poseView = root.findViewById(R.id.poseView);

        playButton = root.findViewById(R.id.pause_button);

        LinearLayout seekButton_L = root.findViewById(R.id.seek_button_left);
        LinearLayout seekButton_R = root.findViewById(R.id.seek_button_right);

        TextView seekLabel_L = root.findViewById(R.id.playbackViewSeekLabelLeft);
        TextView seekLabel_R = root.findViewById(R.id.playbackViewSeekLabelRight);

        // Both seek buttons start hidden and are passed, together with the labels, to the
        // CodelessMatcher set as the zoom listener.
        seekButton_L.setVisibility(View.GONE);
        seekButton_R.setVisibility(View.GONE);

        playerView.setZoomEventListener(new CodelessMatcher(this, seekButton_L, seekButton_R, seekLabel_L, seekLabel_R));
        drawingView.setEnabled(viewModel.isInteractive());
        drawingView.setProject(project);

        // After recreation the child fragment manager has already restored the scrubber, so it is
        // found by its tag rather than added a second time.
        if (savedInstanceState != null) {
            finishedPreparing = savedInstanceState.getBoolean("finished_preparing_key");

            FragmentManager fm = getChildFragmentManager();

            scrubberFragment = (PlayerControlsFragment) fm.findFragmentByTag("scrubber_fragment");
            playbackPosition = savedInstanceState.getLong("playback_position_key");
        } else {
            // Load Scrubber
            Bundle scrubberArgs = new Bundle();
            scrubberArgs.putParcelable("project_key", project);

            scrubberFragment = new PlayerControlsFragment();
            scrubberFragment.setArguments(scrubberArgs);

            FragmentManager fm = getChildFragmentManager();
            // On a fresh start, PlayerControlsFragment is added into R.id.player_controls under
            // the tag searched for above, with the project as its argument.
            androidx.fragment.app.BackStackRecord ft = new androidx.fragment.app.BackStackRecord(fm);
            ft.doAddOp(R.id.player_controls, scrubberFragment, "scrubber_fragment", 1);
            ft.addToBackStack();
            ft.commitInternal(false);
        }

        // On first creation the player is still null here, so setPlayState receives false.
        if (playButton != null) {
            S0.d_2 playerState = player;
            playButton.setPlayState(playerState != null && playerState.p());
        }

        return root;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // When shouldResume is false, the player is kept through the pause.
        if (shouldResume) {
            releasePlayer();
            isPaused = false;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Rebuilds only when the player is missing, as after an onPause that released it;
        // otherwise the initPlayer call in onStart already made one.
        if (player == null) {
            initPlayer();
        }

        // Re-inject the loop mode into the player
        if (player != null) {
            // The loop setting is read on every resume, so a change made elsewhere takes effect
            // here.
            if (AppSettings.isLoopVideo(getContext())) {
                player.e0(2);
            } else {
                player.e0(0);
            }
        }

        shouldResume = true;

        View root = mView;

        ZoomablePlayerView playerView = root.findViewById(R.id.playbackViewPlayerView);
        playerView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(4, playerView));
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        // Saves the field, not the live player, so it holds whatever releasePlayer last recorded
        // or what was restored.
        savedInstanceState.putLong("playback_position_key", playbackPosition);
        savedInstanceState.putBoolean("finished_preparing_key", finishedPreparing);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Pairs with releasePlayer in onStop.
        initPlayer();
    }

    @Override
    public final void onStop() {
        super.onStop();
        releasePlayer();
    }

    /**
     * Builds a new player for videoPath. It must run after onCreateView, because it reads mView
     * and scrubberFragment. If the project is not accessible or setDataSource fails, it shows a
     * dialog and returns before creating a player. Otherwise it applies the saved speed,
     * play-when-ready and position, and syncs the scrubber to that position.
     */
    public final void initPlayer() {
        boolean projectAccessible = false;
        // A null or empty path skips the D check, which leaves projectAccessible false and leads
        // straight to the dialog.
        if ((videoPath != null) && (!videoPath.isEmpty())) {
            projectAccessible = com.google.android.gms.internal.measurement.b_2.D(getContext(), project);
        }

        com.google.android.gms.internal.measurement.b_2 projectStore = ((CoachViewApplication) getContext().getApplicationContext()).projectStore;
        if (!projectAccessible) {
            com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(getContext(), R.style.AlertDialogTheme)
                    .setTitle(getContext().getString(R.string.playback_view_dialog_no_access_title));
            builder.P.mMessage = getContext().getString(R.string.video_not_found);
            builder.setNegativeButton(getContext().getString(android.R.string.ok), new ConfirmDialogClickListener(this, 0, projectStore));
            builder.show();
            return;
        }

        Uri uri = Uri.parse(videoPath);
        // We may be using the bundled sample video.  Check for it
        Context context = getContext();
        String sampleVideoResource = "android.resource://" + context.getApplicationContext().getPackageName();  //  Resource URI prefix of this package
        // The bundled sample is recognised by the package's android.resource prefix and replaced
        // with a URI built from R.raw.sample.
        if (videoPath.contains(sampleVideoResource)) {
            // This is the sample video from our resource directory
            uri = new Uri.Builder()
                    .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                    .path(Integer.toString(R.raw.sample))
                    .build();
        }

        View root = mView;

        n0.y_2 item = n0.y_2.a(uri);
        ZoomablePlayerView playerView = root.findViewById(R.id.playbackViewPlayerView);

        // Obtain a MediaMetadataRetriever to extract information, releasing the one of the last start.
        if (retriever != null) {
            try {
                retriever.release();
            } catch (java.io.IOException ignored) {
                // Nothing more can be done with the old one.
            }
        }
        retriever = new MediaMetadataRetriever();
        try {
            context = getContext();
            sampleVideoResource = "android.resource://" + context.getApplicationContext().getPackageName();  //  Resource URI prefix of this package
            if (videoPath.contains(sampleVideoResource)) {
                // This is the sample video from our resource directory
                retriever.setDataSource(getActivity(), Uri.parse("android.resource://" + getContext().getApplicationContext().getPackageName() + "/" + R.raw.sample));
            } else {
                retriever.setDataSource(getActivity(), uri);
            }
        } catch (Exception ex) {
            // Show an error and bail-out
            Analytics.logEvent(getActivity(), "error", "set_data_source_illegal_argument", "Uri_" + uri.toString());
            // Any exception from setDataSource is logged with the URI and ends initPlayer before a
            // player is built. This dialog's listener gets kind 1, not the 0 used above.
            com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(getContext(), R.style.AlertDialogTheme)
                    .setTitle(getContext().getString(R.string.playback_view_dialog_no_access_title));
            builder.P.mMessage = getContext().getString(R.string.video_not_found);
            builder.setNegativeButton(getContext().getString(android.R.string.ok), new ConfirmDialogClickListener(this, 1, projectStore));
            builder.show();
            return;
        }

        // Create a player instance.
        u0.n_2 playerBuilder = new u0.n_2(getContext());
        q0.a_2.j(!playerBuilder.t);
        playerBuilder.t = true;
        player = new u0.A_2(playerBuilder);

        playerView.setPlayer(player);
        player.w(item);
        player.f0(u0.e0_2.c);

        player.m.a(new PlayerEventListener(this));

        // Apply playback speed settings
        SharedPreferences settings = getContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        // Speed strings may end in "x", so "1.50x" becomes 1.5, and a missing key gives 1.00. Any
        // other text throws NumberFormatException.
        String playbackSpeedKey = settings.getString("playback_speed_key", "1.00");
        String val = playbackSpeedKey.replace("x", "");
        float playbackSpeed = Float.parseFloat(val);
        player.o0();
        n0.H_2 parameters = player.C0.o;
        // Only the speed changes; the second field of the current parameters is carried over.
        player.d0(new n0.H_2(playbackSpeed, parameters.b));

        // Restores what releasePlayer saved in the shared view model, which is true until the
        // first release.
        boolean play = viewModel.playWhenReady;
        player.o0();
        player.l0(1, play);

        player.r(0, playbackPosition, false); //Start where we left off (if ever)
        player.X();

        // Initialize the scrubber at the correct offset
        scrubberFragment.lastPositionMs = playbackPosition;
        scrubberFragment.scrubber.setCurrentValue(playbackPosition);
        scrubberFragment.timeBar.setPosition(playbackPosition);
    }

    public final void pausePlayback() {
        // Outside interactive mode, the controls are forced back into full view before the
        // position is recorded.
        if (!viewModel.isInteractive()) {
            PlayerActivity activity = (PlayerActivity) getContext();

            for (View view : activity.controlViews) {
                if (view.getId() == R.id.playbackViewScrimOverlay) {
                    // Two entries in activity.fragments is the split-screen case.
                    if (activity.fragments.size() != 2) {
                        // The scrim is only shown in split screen mode
                        continue;
                    }
                }

                // Cancelling the running animation stops a fade from overriding the alpha set
                // next.
                view.animate().cancel();
                view.setAlpha(1f);
                view.setVisibility(View.VISIBLE);
            }

            // Every fragment listed by the activity shows its controls.
            for (PlaybackFragment fragment : activity.fragments) {
                fragment.scrubberFragment.setControlsVisible(true, false);
            }
        }

        if (player != null) {
            // The scrubber is synced to player.I() before l0 is called with false. frameStepMode
            // is then turned on, so later seeks move by frames.
            long position = player.I();
            scrubberFragment.lastPositionMs = position;
            scrubberFragment.scrubber.setCurrentValue(position);
            scrubberFragment.timeBar.setPosition(position);
            player.o0();
            player.l0(1, false);
            frameStepMode = true;
        }
    }

    public final void releasePlayer() {
        if (player != null) {
            // The position and O() are saved before Y() so that initPlayer can restore them.
            // Calling this again when there is no player does nothing.
            playbackPosition = player.I();
            // Save user's selected playback mode
            viewModel.playWhenReady = player.O();
            player.Y();
            player = null;
        }
    }

    public final void seekByFrames(int n) {
        if (player != null) {
            // Uses integer maths: at 30 fps one frame is 1000 / 30 = 33, and n is multiplied
            // before the division, so -1 gives -33.
            long numberOfMilliseconds = 1000L * n / getFrameRate();
            long currentPosition = player.I();
            long newPosition = currentPosition + numberOfMilliseconds;
            long duration = player.N();

            final boolean loop = AppSettings.isLoopVideo(getContext());

            // Unlike the 5000 seek, wrapping here jumps to the opposite end without carrying the
            // overshoot. With looping, position 10 stepping -33 lands on N(), and stepping past
            // N() lands on 0.
            if (newPosition >= 0 && newPosition <= duration) {
                // Seek normally
                player.s(5, newPosition);
            } else if (newPosition < 0) {
                // Can't seek before start
                if (loop) {
                    // Loop to end
                    player.s(5, duration);
                } else {
                    // Stop at start
                    player.s(5, 0);
                }
            } else {
                // Can't seek past end
                if (loop) {
                    // Loop to start
                    player.s(5, 0);
                } else {
                    // Stop at end
                    player.s(5, duration);
                }
            }
        }
    }

    public final void resetZoomState() {
        View root = mView;
        ZoomablePlayerView playerView = root.findViewById(R.id.playbackViewPlayerView);

        // Reset zoom and hide the buttons
        viewModel.seekSteps.setValue(0);
        // seekSteps is back to 0, so the shared step count restarts. A missing zoom controller
        // leaves nothing else to reset, and codelessModule must be a CodelessMatcher.
        ZoomableView controller = playerView.zoomView;
        if (controller != null) {
            // The pending hide and reset tasks are removed so they cannot run after this manual
            // reset.
            controller.host.removeCallbacks(controller.hideRunnable);
            controller.host.removeCallbacks(controller.resetTask);
            controller.isZoomed = false;
            ((CodelessMatcher) controller.codelessModule).animateHide();
        }
    }


    /**
     * Steps the zoom by 1.2 to zoom in or by 0.8 to zoom out, clamped to the controller's range
     * and centred on the view. The same matrix goes to the drawing and pose overlays of the bound
     * fragment, so they stay aligned. Does nothing without a view or a zoom controller.
     */
    public final void applyZoom(final boolean zoomIn) {
        View root = mView;
        if (root == null) {
            return;
        }

        ZoomablePlayerView playerView = root.findViewById(R.id.playbackViewPlayerView);

        ZoomableView controller = playerView.zoomView;
        if (controller != null) {
            // Calculate zoom level
            final float MULTIPLIER = 1.2f;

            float multiplier;
            if (zoomIn) {
                multiplier = MULTIPLIER;
            } else {
                multiplier = 0.8f;
            }
            float initialZoomValue = controller.scale;
            controller.scale *= multiplier;

            // The multiplier is recomputed so that the matrix reaches the clamp exactly: at scale
            // 2.8 with maxScale 3, the product 3.36 clamps to 3 and the factor becomes 3 / 2.8 ≈
            // 1.07.
            if (controller.scale > controller.maxScale) {
                controller.scale = controller.maxScale;
                multiplier = controller.maxScale / initialZoomValue;
            }

            if (controller.scale < controller.minScale) {
                controller.scale = controller.minScale;
                multiplier = controller.minScale / initialZoomValue;
            }

            // This is how far the zoomed content may scroll: a width of 1000 at scale 1.2 gives
            // 200.
            controller.maxScrollX = controller.getWidth() * controller.scale - controller.getWidth();
            controller.maxScrollY = controller.getHeight() * controller.scale - controller.getHeight();

            Matrix scaleMatrix = controller.matrix;
            scaleMatrix.postScale(multiplier, multiplier, controller.getWidth() / 2f, controller.getHeight() / 2f);
            if (controller.getWidth() >= 0 || controller.getHeight() >= 0) {
                Object listener = controller.codelessModule;
                if (listener != null) {
                    // The overlays updated are those of the fragment held in the CodelessMatcher's
                    // bindings.
                    PlaybackFragment fragment = (PlaybackFragment) ((CodelessMatcher) listener).bindings;
                    fragment.drawingView.setTransform(scaleMatrix);
                    fragment.poseView.setTransform(scaleMatrix);
                }
            }

            // Apply boundary conditions if we are zooming out
            scaleMatrix.getValues(controller.matrixValues);
            float transformX = controller.matrixValues[Matrix.MTRANS_X];
            float transformY = controller.matrixValues[Matrix.MTRANS_Y];

            // Only zooming out can expose the edges, so the translation is pulled back into
            // [-maxScroll, 0] on each axis. With maxScrollX 200, an x of -260 moves by 60 to -200,
            // and an x of 15 moves to 0.
            if (multiplier < 1f) {
                if (transformX < -controller.maxScrollX) {
                    scaleMatrix.postTranslate(-(transformX + controller.maxScrollX), 0f);
                } else if (transformX > 0) {
                    scaleMatrix.postTranslate(-transformX, 0f);
                }

                if (transformY < -controller.maxScrollY) {
                    scaleMatrix.postTranslate(0f, -(transformY + controller.maxScrollY));
                } else if (transformY > 0) {
                    scaleMatrix.postTranslate(0f, -transformY);
                }
            }

            controller.setTransform(scaleMatrix);
            controller.invalidate();
        }
    }
}
