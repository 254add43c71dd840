/*
 * Drives the playback controls under one player: a time bar, a rotary scrubber, a speed spinner, a
 * moving time label, annotation markers and a comment indicator. While playback is active,
 * refreshState reposts refreshRunnable every 50 ms and reads the parent PlaybackFragment's player
 * to move the controls and pick the current annotation. User scrubbing, marker touches and the
 * scrubber callback scrubTo all seek that same player or, while playing, hand an offset to the
 * activity-wide PlaybackViewModel. The scrubbing flag stops polling from overwriting positions
 * during a drag. showAnnotationDialog opens annotation dialogs, and their dismiss listeners write
 * the result back into project and currentAnnotation.
 */
package app.coach.ui;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.media3.ui.DefaultTimeBar;

import app.anim.ViewEndAction;
import app.coachview.TutorialManager;
import app.dialogs.AnnotationFragment;
import app.dispatch.MultiTypeDispatcher;
import app.journal.ExtractorAdapter;
import androidx.lifecycle.ViewModelProvider;
import actions.ButtonClickListener;
import app.media.PlayerBase;
import app.player.PlaybackState;
import app.project.HistoryEntry;
import app.project.Project;
import app.settings.AppSettings;
import app.shape.ShapeEntry;
import app.shape.ShapeType;
import app.shape.TimerShape;
import app.support.TaggedDelegate;
import app.tasks.IndexedRunnable;
import util.FontFileUtil;
import app.widget.SpinnerSelectionListener;
import ui.ToolLongClickListener;

import com.sytetor.coachview.CoachViewApplication;
import com.sytetor.coachview.DrawingView;
import com.sytetor.coachview.PlayerActivity;
import com.sytetor.coachview.R;
import com.sytetor.coachview.RotaryScrubber;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PlayerControlsFragment extends Fragment implements PlayerCallbacks {
    /**
     * Markers built in onCreateView for each stored annotation and appended by
     * AnnotationCreateListener; every visibility change of the controls is applied to them too.
     */
    public ArrayList annotationViews;
    /**
     * A true value hides the comment indicator during playback. It is reset when a new label is
     * shown, when no annotation precedes the playhead or when a marker is pressed, and it survives
     * recreation.
     */
    public boolean annotationDismissed = false;
    /**
     * Last annotation at or before the playhead, recomputed by each refreshState pass; the edit
     * dialog's dismiss handler writes the new label into it.
     */
    public HistoryEntry currentAnnotation = null;
    /**
     * Last position shown on the controls; scrubTo derives the current frame from it.
     */
    public long lastPositionMs = 0L;
    public final Handler handler = new Handler();
    /**
     * Posted by refreshState at 50 ms intervals while playback is active.
     */
    public final IndexedRunnable refreshRunnable = new IndexedRunnable(18, this);
    public boolean scrubberVisible = true;
    public DefaultTimeBar timeBar = null;
    /**
     * True during a drag, so refreshState leaves the bar, scrubber and label alone.
     */
    public boolean scrubbing = false;
    public Project project = null;
    public PlaybackViewModel viewModel = null;
    public RotaryScrubber scrubber = null;
    /**
     * Subtracted from target positions before they reach viewModel.setPosition while playing.
     */
    public long startOffsetMs = 0L;
    /**
     * Frame index of the latest seek made by scrubTo, so the same frame is not sought twice in a
     * row.
     */
    public double lastStepIndex = 0.0D;

    /**
     * Opens the annotation dialog in edit mode or create mode, and forceEdit skips the position
     * check. The dismiss listener is set on the dialog itself, so it can only be attached once the
     * dialog exists.
     */
    public final void showAnnotationDialog(boolean forceEdit) {
        PlaybackState player = ((PlaybackFragment) this.mParentFragment).player;

        // Edit the annotation at the current position, otherwise create a new one there.
        if (this.currentAnnotation != null && player.getCurrentPosition() == this.currentAnnotation.position.longValue() || forceEdit) {
            // Edit mode needs an exact millisecond match: with an annotation at 12000 ms, a
            // playhead at 12000 edits it, while at 12001 a new entry is made at 12001.
            AnnotationFragment dialog = new AnnotationFragment();
            Bundle args = new Bundle();
            args.putParcelable("annotation", this.currentAnnotation);
            dialog.setArguments(args);
            dialog.show(this.getChildFragmentManager(), "annotation_dialog_fragment");
            // Runs the show transaction now so that dialog.mDialog exists before the listener is
            // set on it.
            this.getChildFragmentManager().executePendingTransactions();
            dialog.mDialog.setOnDismissListener(new DialogDismissHandler(this, dialog, 0));
        } else {
            // The new entry starts with an empty label, and AnnotationCreateListener discards it
            // unless text is typed.
            HistoryEntry annotation = new HistoryEntry(0, player.getCurrentPosition(), "");
            AnnotationFragment dialog = new AnnotationFragment();
            Bundle args = new Bundle();
            args.putParcelable("annotation", annotation);
            dialog.setArguments(args);
            dialog.show(this.getChildFragmentManager(), "annotation_dialog_fragment");
            this.getChildFragmentManager().executePendingTransactions();
            dialog.mDialog.setOnDismissListener(new AnnotationCreateListener(this, dialog, annotation, player));
        }

    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Removes any annotation dialog restored by the fragment manager. Such a copy would have
        // no dismiss listener, because listeners are attached only in showAnnotationDialog.
        for (Object o : this.getChildFragmentManager().mAdded.getFragments()) {
            Fragment child = (Fragment) o;
            if (child != null && "annotation_dialog_fragment".equals(child.mTag)) {
                FragmentManager fragmentManager = this.getChildFragmentManager();
                BackStackRecord transaction = new BackStackRecord(fragmentManager);
                transaction.remove(child);
                transaction.commitInternal(false);
            }
        }

    }

    @Override public final void onResume() {
        // Sets mCalled directly instead of calling super.onResume; the fragment manager throws if
        // it stays false.
        this.mCalled = true;

        // Same sweep as onCreate, for dialogs still attached when the fragment resumes.
        for (Object o : this.getChildFragmentManager().mAdded.getFragments()) {
            Fragment child = (Fragment) o;
            if (child != null && "annotation_dialog_fragment".equals(child.mTag)) {
                FragmentManager fragmentManager = this.getChildFragmentManager();
                BackStackRecord transaction = new BackStackRecord(fragmentManager);
                transaction.remove(child);
                transaction.commitInternal(false);
            }
        }

    }

    public final void fadeOut(View view) {
        // The delay is whole seconds from settings, stored as text, and a non-integer value throws
        // here. For example, "2" waits 2000 ms and then fades over 500 ms.
        int delaySeconds = Integer.parseInt(this.getContext().getSharedPreferences("app_settings", 0).getString("ui_fade_delay_key", "1"));
        ViewPropertyAnimator animator = view.animate();
        animator.alpha(0.0F);
        animator.setStartDelay((long) (delaySeconds * 1000));
        animator.setDuration(500L);
        // The end action runs only when the fade completes; setControlsVisible(true) cancels both.
        animator.withEndAction(new ViewEndAction(view, 4));
        animator.start();
    }

    /**
     * A press inside a marker jumps to its annotation, while a move or release outside the marker
     * scrubs the time bar.
     */
    public final void onAnnotationTouch(MotionEvent event, AnnotationView annotationView) {
        PlaybackState player = ((PlaybackFragment) this.mParentFragment).player;
        int[] location = new int[2];
        int width = annotationView.getWidth();
        annotationView.getLocationOnScreen(location);
        int hitArea;
        // Hit test on the x axis only, in screen coordinates.
        if ((float) location[0] <= event.getRawX() && event.getRawX() <= (float) (location[0] + width)) {
            hitArea = 1;
        } else {
            hitArea = 0;
        }

        // Read before pausePlayback, so it reflects the state at the moment of the press.
        boolean wasPlaying = this.viewModel.isPlaying();
        ((PlaybackFragment) this.mParentFragment).resetZoomState();
        // Action 0 is ACTION_DOWN, 2 is ACTION_MOVE and 1 is ACTION_UP.
        if (event.getAction() == 0 && hitArea != 0) {
            ((PlaybackFragment) this.mParentFragment).pausePlayback();
            this.scrubber.setCurrentValue(annotationView.getAnnotation().position.longValue());
            player.seekTo(5, annotationView.getAnnotation().position);
            if (wasPlaying) {
                // The view model's position is updated only when playback was running before the
                // press.
                long offset = annotationView.getAnnotation().position - this.startOffsetMs;
                this.viewModel.setPosition(offset);
            }

            this.annotationDismissed = false;
        } else if (event.getAction() == 2 && hitArea == 0) {
            // Raw x over the bar width gives the fraction of the duration. For example, x 300 on a
            // 1200 px bar with a 60000 ms video gives 0.25, which is 15000 ms.
            float fraction = event.getRawX() / this.timeBar.getWidth();
            this.timeBar.setPosition((long) (player.getDuration() * fraction));
            if (this.viewModel.isPlaying()) {
                long offset = (long) (player.getDuration() * fraction) - this.startOffsetMs;
                this.viewModel.setPosition(offset);
            } else {
                // When paused only the label moves during the drag; the player is sought on
                // release.
                this.updateTimeLabel((long) (player.getDuration() * fraction));
            }

            this.scrubbing = true;
        } else if (event.getAction() == 1 && hitArea == 0) {
            float fraction = event.getRawX() / this.timeBar.getWidth();
            // Clearing scrubbing lets the next refreshState pass update the controls again.
            this.scrubbing = false;
            player.seekTo(5, (long) (player.getDuration() * fraction));
            this.scrubber.setCurrentValue(player.getDuration() * fraction);
        }
    }

    /**
     * Scrubber callback that shows all controls and then seeks only when the value lands on a new
     * video frame.
     */
    public final void scrubTo(float valueSeconds, boolean scrubbingState) {
        if (this.getContext() == null) return;

        this.scrubbing = scrubbingState;

        ((CoachViewApplication) this.getContext().getApplicationContext()).tutorialManager.markTutorialShown(((PlayerActivity) this.getContext()).getSupportFragmentManager(), TutorialType.ScrubVideo);

        PlayerBase playbackState = ((PlaybackFragment) this.mParentFragment).player;
        if (playbackState == null) return;

        PlayerActivity activity = (PlayerActivity) this.getActivity();
        ArrayList<View> controlViews = activity.controlViews;
        for (View view : controlViews) {
            // The fadeButton is left as it is when the activity holds one player or none.
            if (view.getId() == R.id.fadeButton && activity.fragments.size() <= 1)
                continue;
            // Cancelling any pending fade first keeps a delayed fadeOut from hiding the view
            // again.
            view.animate().cancel();
            view.setVisibility(View.VISIBLE);
        }

        for (PlaybackFragment playbackFragment : activity.fragments)
            playbackFragment.scrubberFragment.setControlsVisible(true, false);

        // Frame indices come from the player's frame rate.
        int fps = ((PlaybackFragment) this.mParentFragment).getFrameRate();
        float currentTimeSec = this.lastPositionMs / 1000.0f;
        float frameDuration = 1.0f / fps;

        // At 30 fps, lastPositionMs 1010 is frame 30 and 1.05 s is frame 31, so the code seeks to
        // 1050 ms; 1.02 s is still frame 30, so nothing happens.
        double currentFrameIndex = Math.floor(currentTimeSec / frameDuration);
        double targetFrameIndex = Math.floor(valueSeconds / frameDuration);
        float targetTimeMs = valueSeconds * 1000.0f;

        // Seek only when the scrubber lands on a different frame.
        if (Math.abs(currentFrameIndex - targetFrameIndex) >= frameDuration && targetFrameIndex != this.lastStepIndex) {
            // While playing, the view model receives the offset and a zero offset is skipped; when
            // paused, the player seeks directly.
            if (this.viewModel.isPlaying()) {
                long offset = (long) targetTimeMs - this.startOffsetMs;
                if (offset != 0) this.viewModel.setPosition(offset);
            } else playbackState.seekTo(5, (long) targetTimeMs);

            // Label, scrubber and bar all take the truncated millisecond value.
            long timeMs = (long) targetTimeMs;
            this.updateTimeLabel(timeMs);
            this.lastPositionMs = timeMs;
            this.scrubber.setCurrentValue(timeMs);
            this.timeBar.setPosition(timeMs);

            // The tick needs API 29 or later and the haptics setting, which defaults to on.
            if (Build.VERSION.SDK_INT >= 29 && this.getContext().getSharedPreferences("app_settings", 0).getBoolean("haptics_enabled_key", true))
                this.scrubber.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);

            // Stored after the seek so that further values on this same target frame are ignored.
            this.lastStepIndex = targetFrameIndex;
        }
    }

    /**
     * Shows or hides all controls and markers together; before the view exists it does nothing.
     */
    public final void setControlsVisible(boolean visible, boolean animate) {
        View v = this.mView;
        if (v == null) {
            return;
        }

        View controlsLayout = v.findViewById(R.id.controlsLayout);
        Spinner speedSpinner = v.findViewById(R.id.playback_speed);
        // Saved by onSaveInstanceState and restored in onCreateView.
        this.scrubberVisible = visible;
        if (visible) {
            // Each view has its pending fade cancelled and its alpha reset, since fadeOut leaves
            // views at alpha 0.
            this.timeBar.animate().cancel();
            this.timeBar.setAlpha(1.0F);
            this.timeBar.setVisibility(View.VISIBLE);

            controlsLayout.animate().cancel();
            controlsLayout.setAlpha(1.0F);
            controlsLayout.setVisibility(View.VISIBLE);

            this.scrubber.animate().cancel();
            this.scrubber.setAlpha(1.0F);
            this.scrubber.setVisibility(View.VISIBLE);

            speedSpinner.animate().cancel();
            speedSpinner.setAlpha(1.0F);
            speedSpinner.setVisibility(View.VISIBLE);

            for (Object o : this.annotationViews) {
                View annotationView = (View) o;
                annotationView.animate().cancel();
                annotationView.setAlpha(1.0F);
                annotationView.setVisibility(View.VISIBLE);
            }

        } else if (animate) {
            // Each fade begins after the configured delay.
            this.fadeOut(this.timeBar);
            this.fadeOut(controlsLayout);
            this.fadeOut(this.scrubber);
            this.fadeOut(speedSpinner);

            for (Object o : this.annotationViews) {
                View annotationView = (View) o;
                this.fadeOut(annotationView);

            }
        } else {
            // An immediate hide uses INVISIBLE, so the views keep their layout space.
            this.timeBar.setVisibility(View.INVISIBLE);

            controlsLayout.setVisibility(View.INVISIBLE);

            this.scrubber.setVisibility(View.INVISIBLE);

            speedSpinner.setVisibility(View.INVISIBLE);

            for (Object o : this.annotationViews) {
                View annotationView = (View) o;
                annotationView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * One polling pass: it updates the controls from the player, selects the current annotation
     * and its indicator state, and then schedules the next pass.
     */
    public final void refreshState() {
        // Returns before the view has been created or once the fragment is detached.
        if (this.timeBar == null || this.getContext() == null) {
            return;
        }


        PlaybackState playbackState = ((PlaybackFragment) this.mParentFragment).player;
        long position = 0L;
        // Without a player, both position and duration read 0.
        long duration = playbackState == null ? 0L : playbackState.getDuration();
        if (playbackState != null) {
            position = playbackState.getCurrentPosition();
        }



        if (!this.scrubbing) {
            this.lastPositionMs = position;
            this.timeBar.setDuration(duration);
            this.timeBar.setPosition(position);
            this.scrubber.setCurrentValue(position);
            this.updateTimeLabel(position);
        }

        // In split screen the indicator is hidden and the annotation lookup is skipped.
        boolean splitScreen = ((PlaybackFragment) this.mParentFragment).isSplitScreen;
        if (playbackState == null || splitScreen) {
            if (splitScreen) {
                this.mView.findViewById(R.id.annotate_indicator).setVisibility(View.GONE);
            }
        } else if (this.getContext() != null && this.project != null && this.mView != null && !((PlaybackFragment) this.mParentFragment).isSplitScreen) {
            PlayerActivity activity = (PlayerActivity) this.getContext();
            ImageButton annotateButton = (ImageButton) activity.findViewById(R.id.action_annotate);
            List entries = this.project.annotations;
            PlaybackState player = ((PlaybackFragment) this.mParentFragment).player;
            long position_live = player.getCurrentPosition();
            TextView commentView = (TextView) mView.findViewById(R.id.annotation_text);
            // Cleared first, so it stays null when every entry lies after the playhead.
            this.currentAnnotation = null;

            HistoryEntry entry;
           // Relies on ascending order and stops at the first entry after the playhead. For
           // example, entries at 5000, 12000 and 30000 with the playhead at 15000 select 12000.
           for(Object o : entries){
                entry = (HistoryEntry) o;
                if (entry.position > position_live) break;
               this.currentAnnotation = entry;
           }

           if (this.currentAnnotation != null) {
                if (currentAnnotation.depth != 0) {
                    // depth counts the seconds the indicator stays up: a depth of 3 at 12000 ms
                    // shows it until 15000 ms unless dismissed. A depth of 0 leaves visibility to
                    // the steps below.
                    if (position_live < currentAnnotation.position + 1000L * currentAnnotation.depth && !this.annotationDismissed) {
                        View annotate_indicator = this.mView.findViewById(R.id.annotate_indicator);
                        annotate_indicator.setVisibility(View.VISIBLE);
                    } else {
                        View annotate_indicator = this.mView.findViewById(R.id.annotate_indicator);
                        annotate_indicator.setVisibility(View.INVISIBLE);
                    }
                }

                // The annotate button is tinted only while the playhead sits exactly on the
                // annotation.
                if (this.currentAnnotation.position.longValue() == position_live) {
                    annotateButton.setColorFilter(this.getResources().getColor(R.color.annotation_color_on_time));
                } else {
                    annotateButton.clearColorFilter();
                }

                // Differing text means a new annotation was reached, so its label is shown and the
                // dismissal is cleared.
                if (!commentView.getText().equals(this.currentAnnotation.label)) {
                    commentView.setText((CharSequence) this.currentAnnotation.label);
                    this.annotationDismissed = false;
                    View annotate_indicator = this.mView.findViewById(R.id.annotate_indicator);
                    annotate_indicator.setVisibility(View.VISIBLE);
                } else if (this.annotationDismissed && player.isPlaying()) {
                    View annotate_indicator = this.mView.findViewById(R.id.annotate_indicator);
                    annotate_indicator.setVisibility(View.INVISIBLE);
                }
            } else {
                // With no annotation before the playhead, the label, indicator, tint and dismissal
                // are all cleared.
                commentView.setText((CharSequence) "");
                View annotate_indicator = this.mView.findViewById(R.id.annotate_indicator);
                annotate_indicator.setVisibility(View.INVISIBLE);
                annotateButton.clearColorFilter();
                this.annotationDismissed = false;
            }
        }

        // Keep polling while playback is neither idle nor ended.
        this.handler.removeCallbacks(this.refreshRunnable);
        // The earlier post is removed first so repeated calls do not stack up; a missing player
        // counts as state 1 and ends polling.
        int playback;
        if (playbackState == null) {
            playback = 1;
        } else {
            playback = playbackState.getPlaybackState();
        }

        if (playback != 1 && playback != 4) {
            // 50 ms gives about 20 passes a second.
            this.handler.postDelayed(this.refreshRunnable, 50L);
        }
    }

    /**
     * Clamps the time into the label and centres the label over that point of the controls. When
     * the view model is not interactive, it also redraws timer shapes at the player's position.
     */
    public final void updateTimeLabel(long timeMs) {
        PlaybackState player = ((PlaybackFragment) this.mParentFragment).player;
        if (player == null || this.mView == null) return;

        long durationMs = player.getDuration();
        TextView timeLabel = this.mView.findViewById(R.id.time_label);
        View controlsLayout = this.mView.findViewById(R.id.controlsLayout);

        // Clamped to the range 0 to duration.
        if (timeMs > durationMs) timeMs = durationMs;
        if (timeMs < 0L) timeMs = 0L;

        timeLabel.setText(FontFileUtil.formatTime(timeMs, false));

        float timePadding;
        // Landscape leaves a smaller margin.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            timePadding = 4.0f * this.getResources().getDisplayMetrics().density;
        } else {
            timePadding = 12.0f * this.getResources().getDisplayMetrics().density;
        }

        // For 30000 of 60000 ms on a 1000 px layout in portrait at density 2: (1000 − 24) × 0.5 =
        // 488, and subtracting half of an 80 px label gives 448.
        timeLabel.setX(((float) timeMs / durationMs) * (controlsLayout.getWidth() - timePadding) - timeLabel.getWidth() / 2.0f);

        // The label is then kept inside the layout at both edges.
        if (timeLabel.getX() < 0.0f)
            timeLabel.setX(0.0f);
        if (timeLabel.getX() + timeLabel.getWidth() > controlsLayout.getWidth())
            timeLabel.setX(controlsLayout.getWidth() - timeLabel.getWidth());

        // Timers are redrawn only when the view model is not interactive and the player is past
        // its first launch.
        if (!this.viewModel.isInteractive()) {
            PlaybackFragment playbackFragment = (PlaybackFragment) this.mParentFragment;
            if (playbackFragment.player != null && !playbackFragment.viewModel.firstLaunch) {
                DrawingView drawingView = playbackFragment.drawingView;
                long playerPos = playbackFragment.player.getCurrentPosition();
                int refreshCount = 0;

                for (ShapeEntry shapeEntry : drawingView.entries) {
                    if (shapeEntry.type == ShapeType.TIMER) {
                        Canvas canvas = drawingView.drawCanvas;
                        int width = drawingView.bitmap.getWidth();
                        int height = drawingView.bitmap.getHeight();

                        if (shapeEntry.type == ShapeType.TIMER) {
                            // Scales map the size the shape was recorded on onto the bitmap; a
                            // shape recorded 960 wide on a 1920 px bitmap gives scaleX 2.
                            float scaleX = width / (float) shapeEntry.width;
                            float scaleY = height / (float) shapeEntry.height;
                            TimerShape timerShape = (TimerShape) shapeEntry.shape;

                            // The timer shows the player's current position.
                            timerShape.currentTime = playerPos;
                            timerShape.path.reset();
                            timerShape.drawMask(canvas, scaleX, scaleY);
                            timerShape.addRoundRect(timerShape.lastX * scaleX, timerShape.lastY * scaleY);
                            timerShape.drawTimeText(canvas, timerShape.paint, scaleX, scaleY);
                        }

                        refreshCount++;
                    }
                }

                // The view is invalidated only when at least one timer was redrawn.
                if (refreshCount > 0) drawingView.invalidate();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player_controls, container, false);
        // Scoped to the activity, so every fragment using this provider shares the same view
        // model.
        this.viewModel = (PlaybackViewModel) ((new ViewModelProvider(this.getActivity())).get(PlaybackViewModel.class));
        // The arguments must carry project_key, since its annotations are read below.
        this.project = (Project) this.mArguments.getParcelable("project_key");
        RotaryScrubber rotaryScrubber = view.findViewById(R.id.scrubber);
        this.scrubber = rotaryScrubber;
        // The scrubber reports its values to this fragment through PlayerCallbacks.
        rotaryScrubber.setUpdateValueCallback(this);
        TutorialManager tutorialManager = ((CoachViewApplication) this.getContext().getApplicationContext()).tutorialManager;
        // Observers bound to the view lifecycle are dropped when the view is destroyed.
        this.viewModel.tool.observe(this.getViewLifecycleOwner(), new MultiTypeDispatcher(9, this));
        this.viewModel.playing.observe(this.getViewLifecycleOwner(), new TaggedDelegate(3, this));
        this.viewModel.position.observe(this.getViewLifecycleOwner(), new ExtractorAdapter(4, this));
        DefaultTimeBar bar = view.findViewById(R.id.time_bar);
        this.timeBar = bar;
        bar.x.add(new ScrubListener(this, tutorialManager));
        View indicator = view.findViewById(R.id.annotate_indicator);
        indicator.setOnClickListener(new ActionClickListener3(this,4,indicator));
        indicator.findViewById(R.id.indicator_close).setOnClickListener(new ButtonClickListener(7,this));
        indicator.setOnLongClickListener(new ToolLongClickListener(3,this));

        this.annotationViews = new ArrayList();
        Iterator entryIterator = this.project.annotations.iterator();

        while(entryIterator.hasNext()) {
            HistoryEntry entry = (HistoryEntry) entryIterator.next();
            AnnotationView annotationView = new AnnotationView(this.getContext(), entry);
            annotationView.setOnTouchListener(new TouchListener(this, annotationView, 0));
            this.annotationViews.add(annotationView);
        }

        Spinner speedSpinner = view.findViewById(R.id.playback_speed);
        ArrayAdapter speedAdapter = ArrayAdapter.createFromResource(this.getContext(), R.array.speeds, R.layout.spinner_item);
        speedAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        speedSpinner.setAdapter(speedAdapter);
        String savedSpeed = AppSettings.getPlaybackSpeed(this.getContext());
        String speedLabel = savedSpeed;
        // Normalises the saved speed to the spinner's label form, so "1.5" becomes "1.5x".
        if (!savedSpeed.contains("x")) {
            speedLabel = savedSpeed + "x";
        }

        int index = 0;

        int count;
        // The loop does not break, so the last matching item wins; with no match the spinner keeps
        // its default selection.
        for(count = speedAdapter.getCount(); index < count; ++index) {
            if (speedAdapter.getItem(index).equals(speedLabel)) {
                speedSpinner.setSelection(index);
            }
        }

        speedSpinner = view.findViewById(R.id.playback_speed);
        // The selection listener is attached after the saved speed is applied.
        speedSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(2,this));
        // Restores the comment text, dismissal and visibility written by onSaveInstanceState.
        if (savedInstanceState != null) {
            TextView commentView = view.findViewById(R.id.annotation_text);
            commentView.setText((CharSequence) savedInstanceState.getString("current_comment_key"));
            this.annotationDismissed = savedInstanceState.getBoolean("is_annotation_dismissed_key");
            this.scrubberVisible = savedInstanceState.getBoolean("is_scrubber_visible_key");
            // Hidden controls come back hidden at once, with no fade.
            if (!this.scrubberVisible) {
                this.timeBar.setVisibility(View.INVISIBLE);
                speedSpinner.setVisibility(View.INVISIBLE);
                View controlsLayout = view.findViewById(R.id.controlsLayout);
                controlsLayout.setVisibility(View.INVISIBLE);
                this.scrubber.setVisibility(View.INVISIBLE);

                entryIterator = this.annotationViews.iterator();

                while(entryIterator.hasNext()) {
                    View annotationView = (View) entryIterator.next();
                    annotationView.setVisibility(View.INVISIBLE);
                }
            }
        }

        return view;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // These three values are read back in onCreateView.
        outState.putBoolean("is_annotation_dismissed_key", this.annotationDismissed);
        View commentView = this.mView.findViewById(R.id.annotation_text);
        outState.putString("current_comment_key", ((TextView) commentView).getText().toString());
        outState.putBoolean("is_scrubber_visible_key", this.scrubberVisible);
    }
}
