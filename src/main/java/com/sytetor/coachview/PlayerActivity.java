/*
 * Runs the video review screen: it finds a project by the "video_name" intent extra, shows one or
 * two PlaybackFragment instances, and routes buttons, keys, mouse scroll and drawing tools to
 * them. onCreate builds or restores the fragments list and wires each button to a listener object
 * that receives this activity and an integer; onResume then places each fragment in container 1 or
 * 2 through showVideoFragment and links the two scrubbers. Screen recording runs toggleRecording,
 * startRecording, requestScreenCapture and onActivityResult in that order, handing the consent
 * result to ScreenRecordService through its static fields. Permission results with codes 1001 to
 * 1004 re-enter the step that asked, and the fragments list, the view model and isRecording are
 * the state most methods share.
 */
package com.sytetor.coachview;

import androidx.core.content.ContextCompat;

import androidx.core.app.ActivityCompat;

import app.coachview.TutorialManager;

import analytics.Analytics;

import util.MediaPickRequests;
import codeless.ViewUtils;

import recording.RecordFileReceiver;

import config.FeatureFlags;

import app.settings.AppSettings;

import callbacks.ResultCallback;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.projection.MediaProjectionConfig;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.BackPressedCallback;

import androidx.activity.result.ActivityResultLauncher;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.appcompat.app.AppCompatActivity;

import core.PairTask;

import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.widget.SpinnerSelectionListener;

import n0.H_2;

import app.coach.ui.PlayerButtonClickListener;
import app.coach.ui.ControlClickListener;
import app.coach.ui.DialogClickListener;
import ui.DrawButtonClickListener;
import app.coach.ui.DrawOverflowLongClickListener;
import app.coach.ui.ConstantDialogClickListener;
import app.coach.ui.ImagePickListener;
import app.coach.ui.ModeClickListener;
import app.coach.ui.PlaybackFragment;
import app.coach.ui.PlaybackViewModel;
import app.coach.ui.SkipLongClickListener;
import ui.ToolLongClickListener;
import app.coach.ui.TutorialFragment;
import app.coach.ui.TutorialLayoutListener;
import app.coach.ui.TutorialType;

import app.shape.ShapeType;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.project.Project;

import billing.ProductPrices;

import app.support.TaggedDelegate;

import runnable.HandlerRunnable;

import compat.ReceiverCompat;
import compat.ViewObserver;

/**
 * The fragments list, viewModel and tutorialManager are assigned in onCreate, so every handler and
 * helper below expects onCreate to have run first; most of them loop over fragments and do nothing
 * while it is empty.
 */
public class PlayerActivity extends AppCompatActivity {

    /**
     * Becomes true in startRecording before audio permission and screen-capture consent are known,
     * and false only when toggleRecording stops a recording; onPause, onDestroy and
     * fadeOutControls read it.
     */
    public boolean isRecording = false;
    /**
     * Starting value of drawColor, replaced in onCreate by the saved color or yellow.
     */
    public static final int INITIAL_VALUE = 0;
    /**
     * Index 0 is the main video and goes to fragmentContainer1; any later entry goes to
     * fragmentContainer2, and a size above one is what every method treats as split screen.
     */
    public ArrayList<PlaybackFragment> fragments;
    public TutorialManager tutorialManager;
    /**
     * Obtained through ViewModelProvider in onCreate, so draw mode, interactive state, selection
     * and undo/redo counts outlive a configuration change while the fragments list does not.
     */
    public PlaybackViewModel viewModel;
    /**
     * Made visible by toggleRecording when a recording is stopped.
     */
    public FrameLayout recordingOverlay;
    /**
     * Loaded from "current_color_key" in onCreate and pushed to every fragment by setDrawColor,
     * which also saves it back.
     */
    public int drawColor = INITIAL_VALUE;
    /**
     * Result code of the screen-capture consent, stored together with projectionIntent when the
     * user accepts.
     */
    public int resultCode;
    public Intent projectionIntent;
    /**
     * The five playback controls that setDrawControlsVisible hides while the drawing panel is open
     * and restores afterwards; filled in onCreate.
     */
    public final ArrayList<View> controlViews = new ArrayList<>();

    /**
     * Registered in onCreate, because registerForActivityResult must be called before the activity
     * reaches the STARTED state.
     */
    public ActivityResultLauncher screenCaptureLauncher = null;

    /**
     * Launched by startCompare to pick an image; the picked result is delivered to the
     * ImagePickListener given at registration.
     */
    public ActivityResultLauncher compareLauncher = null;

    //------------------------------------------------------------------
    public final void toggleRecordingService(boolean record) {
        // A record value of true stops the pulse on the record button and false starts it; onPause
        // passes false when the app leaves the screen during a recording.
        ImageButton recordButton = findViewById(R.id.recordButton);
        if (record) {
            recordButton.clearAnimation();
        } else {
            Animation pulseAnimation = AnimationUtils.loadAnimation(PlayerActivity.this, R.anim.pulse_animation);
            recordButton.startAnimation(pulseAnimation);
        }
        Intent serviceIntent = new Intent(this, ScreenRecordService.class);
        serviceIntent.putExtra("record", record); // Pass a boolean
        // startService is used for both values: if the service is already running, Android hands
        // this new intent to it instead of creating a second instance, which is how the "record"
        // flag reaches a live recording.
        startService(serviceIntent);
    }
    //------------------------------------------------------------------

    public final void setDrawControlsVisible(boolean visible) {
        // Resets each fragment's scrubber through clearDrawings on both opening and closing the
        // panel, before any button or mode changes.
        clearDrawings();
        ImageButton undoButton = findViewById(R.id.undoButton);
        // Tutorial flags live in the default shared preferences, while color and draw modes use
        // the activity-private file from getPreferences.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (visible) {
            // The draw-overflow tutorial is scheduled only when it has not been shown and the
            // tutorial feature flag is on; a PairTask built with this activity, 26 and the handler
            // is posted 100 ms later on the main looper.
            if (!prefs.getBoolean("has_shown_draw_overflow", false) && FeatureFlags.getBoolean("is_tutorial_enabled")) {
                Handler handler = new Handler();
                handler.postDelayed(new PairTask(this, 26, handler), 100);
            }
            undoButton.setVisibility(View.VISIBLE);
        } else {
            // Closing the panel calls markTutorialShown for DrawOverflow, whether or not that
            // tutorial was scheduled.
            tutorialManager.markTutorialShown(getSupportFragmentManager(), TutorialType.DrawOverflow);
            undoButton.setVisibility(View.GONE);
        }
        LinearLayout drawingPanel = findViewById(R.id.drawingPanel);
        if (visible) {
            // drawMode must hold a non-null ShapeType here; the current mode decides which toolbar
            // button is tinted and which mode is written back to the view model. Case order in a
            // Java switch does not affect matching, so the default placed before SQUARE and CIRCLE
            // still catches only the values not named, such as TIMER.
            switch ((ShapeType) viewModel.drawMode.getValue()) {
                // FREE and ARROW both belong to the free-draw button, so either one tints it and
                // also sets that button's current mode to match.
                case FREE: {
                    highlightDrawButton(R.id.freeDrawButton);
                    DrawButton button = findViewById(R.id.freeDrawButton);
                    button.setCurrentDrawingMode(ShapeType.FREE);
                    viewModel.setDrawMode(ShapeType.FREE);
                    break;
                }
                case ARROW: {
                    highlightDrawButton(R.id.freeDrawButton);
                    DrawButton button = findViewById(R.id.freeDrawButton);
                    viewModel.setDrawMode(ShapeType.ARROW);
                    button.setCurrentDrawingMode(ShapeType.ARROW);
                    break;
                }
                case ANGLE: {
                    highlightDrawButton(R.id.angleDrawButton);
                    DrawButton button = findViewById(R.id.angleDrawButton);
                    viewModel.setDrawMode(ShapeType.ANGLE);
                    button.setCurrentDrawingMode(ShapeType.ANGLE);
                    break;
                }
                case HORIZONTAL_ANGLE: {
                    highlightDrawButton(R.id.angleDrawButton);
                    DrawButton drawButton = findViewById(R.id.angleDrawButton);
                    viewModel.setDrawMode(ShapeType.HORIZONTAL_ANGLE);
                    drawButton.setCurrentDrawingMode(ShapeType.HORIZONTAL_ANGLE);
                    break;
                }
                // The line button is not told a mode; the mode comes back from the button itself,
                // whose only mode set in onCreate is LINE.
                case LINE: {
                    highlightDrawButton(R.id.lineDrawButton);
                    DrawButton button = findViewById(R.id.lineDrawButton);
                    viewModel.setDrawMode(button.getCurrentDrawingMode());
                    break;
                }
                // Any unnamed mode, for example TIMER, tints the timer button and takes that
                // button's current mode.
                default: {
                    highlightDrawButton(R.id.timerDrawButton);
                    DrawButton button = findViewById(R.id.timerDrawButton);
                    viewModel.setDrawMode(button.getCurrentDrawingMode());
                    break;
                }
                case SQUARE: {
                    highlightDrawButton(R.id.shapeDrawButton);
                    DrawButton button = findViewById(R.id.shapeDrawButton);
                    viewModel.setDrawMode(ShapeType.SQUARE);
                    button.setCurrentDrawingMode(ShapeType.SQUARE);
                    break;
                }
                case CIRCLE: {
                    highlightDrawButton(R.id.shapeDrawButton);
                    DrawButton button = findViewById(R.id.shapeDrawButton);
                    viewModel.setDrawMode(ShapeType.CIRCLE);
                    button.setCurrentDrawingMode(ShapeType.CIRCLE);
                    break;
                }
            }
            drawingPanel.setVisibility(View.VISIBLE);
            // bringToFront moves the panel to the top of its parent's child order so it is drawn
            // above the video containers.
            drawingPanel.bringToFront();
            // INVISIBLE rather than GONE keeps the controls' layout space, so the screen does not
            // reflow while drawing.
            for (View control : controlViews) {
                control.setVisibility(View.INVISIBLE);
            }

        } else {
            drawingPanel.setVisibility(View.GONE);
            for (View control : controlViews) {
                // With one video the fade button stays hidden, matching onCreate, which makes it
                // visible only when a second fragment is restored.
                if (fragments.size() == 1 && control.getId() == R.id.fadeButton) {
                    control.setVisibility(View.GONE);
                } else {
                    // Cancelling first matters: a ViewPropertyAnimator still running would keep
                    // changing alpha after the setAlpha call below and could leave the control
                    // faded.
                    control.animate().cancel(); // Stop any ongoing animation
                    control.setAlpha(1f); // Instantly set alpha to fully visible
                    control.setVisibility(View.VISIBLE); // Make the view visible
                }

            }
        }
        // interactive mirrors the panel state; onCreate's restore path reads isInteractive to
        // reopen the panel after recreation.
        viewModel.interactive.setValue(visible);
    }

    public final void setRecordingIndicatorVisible(boolean visible) {
        // Shown by onPause when the app leaves the screen during an active recording.
        if (visible) {
            findViewById(R.id.recordIndicator).setVisibility(View.VISIBLE);
        } else findViewById(R.id.recordIndicator).setVisibility(View.GONE);
    }

    public final void highlightDrawButton(int activeButtonId) {
        ImageButton freeDraw = findViewById(R.id.freeDrawButton);
        ImageButton lineDraw = findViewById(R.id.lineDrawButton);
        ImageButton angleDraw = findViewById(R.id.angleDrawButton);
        ImageButton shapeDraw = findViewById(R.id.shapeDrawButton);
        ImageButton timerDraw = findViewById(R.id.timerDrawButton);
        // All five tool buttons lose their tint first, so after the call exactly one is tinted,
        // provided activeButtonId is one of the five.
        freeDraw.clearColorFilter();
        lineDraw.clearColorFilter();
        angleDraw.clearColorFilter();
        shapeDraw.clearColorFilter();
        timerDraw.clearColorFilter();
        ImageButton drawButton = findViewById(activeButtonId);
        drawButton.setColorFilter(getResources().getColor(R.color.iconDrawableTint));
    }

    public final void setDrawColor(int color) {
        ImageButton colorButton = findViewById(R.id.colorButton);
        // The field changes before the loop so that the saved value, the button tint and what each
        // fragment receives all agree.
        drawColor = color;
        colorButton.setColorFilter(color);
        // Post the color update to each fragment
        for (PlaybackFragment fragment : fragments) {
            // Each fragment gets its own Handler on the main looper and a HandlerRunnable built
            // with the fragment, the color, the handler and 5; the zero delay still defers the
            // work to a later pass of the message loop instead of running it inline.
            Handler handler = new Handler();
            handler.postDelayed(new HandlerRunnable(fragment, drawColor, handler, 5), 0);
        }

        // Save the color to SharedPreferences
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        // Writes to the activity-private file that onCreate reads "current_color_key" from; apply
        // writes asynchronously, so the method returns at once.
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("current_color_key", color);
        editor.apply();
    }

    public final void applyPlaybackSpeed() {
        for (PlaybackFragment fragment : fragments) {
            AppSettings.getPlaybackSpeed(fragment.getContext());
            // Fragments whose player or scrubber fragment is not ready are skipped and keep their
            // current speed.
            if (fragment.player != null && fragment.scrubberFragment != null) {
                // The stored setting carries an "x" suffix that is stripped before parsing, e.g.
                // "1.50x" becomes 1.5f; with no saved value the default "1.00" gives 1.0f.
                float speed = Float.parseFloat(
                        fragment.getContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE).getString("playback_speed_key", "1.00").replace("x", "")
                );
                // Calls o0 on the player, then reads b from player.C0.o and passes it unchanged,
                // next to the new speed, into a new H_2 handed to d0.
                fragment.player.o0();
                H_2 parameters = fragment.player.C0.o;
                fragment.player.d0(new H_2(speed, parameters.b));

                Fragment scrubberFragment = fragment.scrubberFragment;
                Spinner spinner = scrubberFragment.mView.findViewById(R.id.playback_speed);
                // Removing the listener before setSelection keeps the programmatic choice below
                // from being reported as a user selection.
                spinner.setOnItemSelectedListener(null); // Clear listener first
                Adapter adapter = spinner.getAdapter();

                String valueToSelect = AppSettings.getPlaybackSpeed(scrubberFragment.getContext());
                // Adapter items end in "x", so a stored "1.5" is matched as "1.5x"; if no item
                // matches, the spinner keeps its selection.
                if (!valueToSelect.contains("x")) valueToSelect += "x";

                for (int i = 0; i < adapter.getCount(); i++) {
                    if (adapter.getItem(i).equals(valueToSelect)) {
                        spinner.setSelection(i);
                        break;
                    }
                }
                ((Spinner) scrubberFragment.mView.findViewById(R.id.playback_speed)).setOnItemSelectedListener(new SpinnerSelectionListener(2, scrubberFragment));
            }
        }
        // After the speed is applied, an open fragment tagged "settings_dialog_fragment_tag" is
        // removed in its own transaction.
        Fragment prev = getSupportFragmentManager().findFragmentByTag("settings_dialog_fragment_tag");
        if (prev != null) {
            androidx.fragment.app.FragmentManager ft = getSupportFragmentManager();
            androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(ft);
            transaction.remove(prev);
            transaction.commitInternal(false);
        }
    }
    //--------------------------------------------------------------------------------------------
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // 1000 is the request code requestScreenCapture uses for the consent screen; other codes
        // only reach super.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                // The consent result is kept in fields and copied into ScreenRecordService's
                // static fields, since the service is started below with an intent that carries no
                // extras.
                this.resultCode = resultCode;
                this.projectionIntent = data;
                ScreenRecordService.projectionResultCode = resultCode;
                ScreenRecordService.projectionResultData = data;
                ImageButton recordButton = findViewById(R.id.recordButton);
                // A RecordFileReceiver holding the record button is registered for the
                // "RECORD_FILE_PATH" and "ERROR" actions each time consent succeeds.
                RecordFileReceiver fileReceiver = new RecordFileReceiver(this,recordButton);
                IntentFilter filter = new IntentFilter("RECORD_FILE_PATH");
                filter.addAction("ERROR");
                // The split is at Android 13 (Tiramisu), the release that added export flags for
                // receivers registered at run time; older releases take the plain registerReceiver
                // overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ReceiverCompat.register(this, fileReceiver, filter);
                } else {
                    registerReceiver(fileReceiver, filter);
                }
                ScreenRecordService.projectionResultCode = this.resultCode;
                ScreenRecordService.projectionResultData = this.projectionIntent;
                Intent serviceIntent = new Intent(this, ScreenRecordService.class);
                // Started without the "record" extra, unlike the intents sent by
                // toggleRecordingService.
                startService(serviceIntent);

            } else {
                // Refused consent shows a dialog that cannot be dismissed by tapping outside; its
                // two buttons are DialogClickListener instances with selectors 9 and 10.
                MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(this, R.style.AlertDialogCustom)
                        .setTitle(getString(R.string.permission_required));
                alertDialog.P.mMessage = (getString(R.string.error_record_screen));
                alertDialog.setPositiveButton(getString(R.string.yes),new DialogClickListener(this,9));
                alertDialog.setNegativeButton(getString(android.R.string.cancel), new DialogClickListener(this,10));
                alertDialog.P.mCancelable = false;
                alertDialog.show();
            }
        }
    }
    //----------------------------------------------------------------------------------------------
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        // Keeps the display on for as long as this window is shown, so a paused frame under review
        // does not time out the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        viewModel = new androidx.lifecycle.ViewModelProvider(this).get(PlaybackViewModel.class);
        // Fragments the FragmentManager brought back from saved state are pruned: anything not
        // tagged "finish_recording_dialog", "project_picker_dialog" or containing
        // "video_fragment_" is removed at once with commitNow, before new fragments are set up.
        // Each kept fragment must have a tag, because mTag is dereferenced here.
        List<Fragment> existingFragments = getSupportFragmentManager().mAdded.getFragments();
        for(Fragment fragment: existingFragments){
            if(fragment !=null && !fragment.mTag.equals("finish_recording_dialog") && !fragment.mTag.contains("video_fragment_") &&
                    !fragment.mTag.equals("project_picker_dialog")) {
                androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
                androidx.fragment.app.BackStackRecord fragmentTransaction = new androidx.fragment.app.BackStackRecord(fragmentManager);
                fragmentTransaction.remove(fragment);
                fragmentTransaction.commitNow();
            }
        }
        // Starts empty on every creation; the restore branch below refills it from the tagged
        // video fragments.
        this.fragments = new ArrayList<>();
        CoachViewApplication application = (CoachViewApplication) getApplicationContext();
        this.tutorialManager = application.tutorialManager;
        // Clears any orientation lock, such as the SCREEN_ORIENTATION_LOCKED set by
        // startRecording.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        // Registered with this activity as lifecycle owner, so the back callback is active only
        // while the activity is at least started.
        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(this, 3));

        screenCaptureLauncher = registerForActivityResult(
                new androidx.fragment.app.ResultContract(4),
                new ResultCallback(29)
        );

        compareLauncher = registerForActivityResult(
                new androidx.fragment.app.ResultContract(2),
                new ImagePickListener(this)
        );
        // The same listener classes serve many buttons and are told apart only by the integer
        // argument, so the pairings in this method are what tie each button to its number.
        findViewById(R.id.action_close_split_screen).setOnClickListener(new PlayerButtonClickListener(this, 10));

        ImageButton rewindButton = findViewById(R.id.rewindButton);
        ImageButton playPauseButton = findViewById(R.id.pauseButton);
        playPauseButton.setOnClickListener(new PlayerButtonClickListener(this,5));
        playPauseButton.setOnLongClickListener(new SkipLongClickListener(this,0));
        ImageButton recordButton = findViewById(R.id.recordButton);
        recordButton.setOnClickListener(new PlayerButtonClickListener(this,6));
        recordButton.setOnLongClickListener(new SkipLongClickListener(this,1));
        Button zoomOutButton = findViewById(R.id.zoom_out_button);
        zoomOutButton.setOnClickListener(new ControlClickListener( this, 0 ));
        Button zoomInButton = findViewById(R.id.zoom_in_button);
        zoomInButton.setOnClickListener(new ControlClickListener( this, 1 ));
        ImageButton modeButton = findViewById(R.id.modeButton);
        modeButton.setOnClickListener(new ModeClickListener(this,modeButton,1));
        rewindButton.setOnClickListener(new PlayerButtonClickListener(this,7));
        rewindButton.setOnLongClickListener(new ToolLongClickListener(2,this));
        Intent intent = getIntent();
        intent.getStringExtra("video_uri");
        // The project is the first entry in the application's projectStore whose name equals the
        // "video_name" extra; a missing extra or no matching name leaves project null, and
        // duplicates resolve to the first one in the list.
        com.google.android.gms.internal.measurement.b_2 projectStore = ((CoachViewApplication)getApplicationContext()).projectStore;
        String videoName = intent.getStringExtra("video_name");
        Project project = null;
        for (Project candidate : (ArrayList<Project>) projectStore.projects) {
            if (candidate.name != null && candidate.name.equals(videoName)) {
                project = candidate;
                break;
            }
        }
        recordingOverlay = findViewById(R.id.recordingOverlay);
        ImageButton undoButton = findViewById(R.id.undoButton);
        undoButton.setOnClickListener(new PlayerButtonClickListener(this,8));
        SharedPreferences sharedPrefs = getPreferences(MODE_PRIVATE);
        // The initial draw mode comes from the code stored under "current_free_mode", with 0 when
        // nothing was saved; a saved instance state can override it further down.
        viewModel.setDrawMode(ShapeType.fromCode(sharedPrefs.getInt("current_free_mode",0)));
        // Yellow is used until a color has been saved by setDrawColor.
        drawColor = sharedPrefs.getInt("current_color_key", Color.YELLOW);
        DrawButton freeDraw = findViewById(R.id.freeDrawButton);
        // Each draw button gets its own list of modes; the free, angle and shape buttons hold two
        // each and get an overflow long-press listener, while the line and timer buttons hold one
        // and use ToolLongClickListener instead.
        freeDraw.setDrawingModes(new ArrayList<>(Arrays.asList(ShapeType.FREE,ShapeType.ARROW)));
        freeDraw.setOnLongClickListener(new DrawOverflowLongClickListener(this,freeDraw));
        DrawButton lineDraw = findViewById(R.id.lineDrawButton);
        lineDraw.setDrawingModes(new ArrayList<>(Arrays.asList(ShapeType.LINE)));
        DrawButton angleDraw = findViewById(R.id.angleDrawButton);
        angleDraw.setDrawingModes(new ArrayList<>(Arrays.asList(ShapeType.ANGLE,ShapeType.HORIZONTAL_ANGLE)));
        angleDraw.setOnLongClickListener(new DrawOverflowLongClickListener(this,angleDraw));
        DrawButton shapeDraw =  findViewById(R.id.shapeDrawButton);
        shapeDraw.setDrawingModes(new ArrayList<>(Arrays.asList(ShapeType.CIRCLE,ShapeType.SQUARE)));
        shapeDraw.setOnLongClickListener(new DrawOverflowLongClickListener(this,shapeDraw));
        DrawButton timerDraw = findViewById(R.id.timerDrawButton);
        timerDraw.setDrawingModes(new ArrayList<>(Arrays.asList(ShapeType.TIMER)));
        ImageButton colorButton = findViewById(R.id.colorButton);
        colorButton.setColorFilter(drawColor);
        // Buttons with two modes use DrawButtonClickListener with their own button and selector,
        // while single-mode buttons use PlayerButtonClickListener.
        freeDraw.setOnClickListener(new DrawButtonClickListener(this,freeDraw,2));
        lineDraw.setOnClickListener(new PlayerButtonClickListener(this,9));
        lineDraw.setOnLongClickListener(new ToolLongClickListener(0, this));
        angleDraw.setOnClickListener(new DrawButtonClickListener(this,angleDraw,0));
        colorButton.setOnClickListener(new PlayerButtonClickListener(this, 0));
        colorButton.setOnLongClickListener(new SkipLongClickListener(this,2));
        shapeDraw.setOnClickListener(new DrawButtonClickListener(this,shapeDraw,1));
        timerDraw.setOnClickListener(new PlayerButtonClickListener(this,1));
        timerDraw.setOnLongClickListener(new ToolLongClickListener(1,this));
        ImageButton clearButton = findViewById(R.id.clearDrawButton);
        clearButton.setOnClickListener(new PlayerButtonClickListener(this, 2));
        clearButton.setOnLongClickListener(new SkipLongClickListener(this,3));
        ImageButton rotateButton = findViewById(R.id.rotate_button);
        rotateButton.setOnClickListener(new PlayerButtonClickListener(this,3));
        rotateButton.setOnLongClickListener(new SkipLongClickListener(this,4));
        ImageButton zoomButton = findViewById(R.id.zoom_button);
        zoomButton.setOnClickListener(new PlayerButtonClickListener(this,4));
        zoomButton.setOnLongClickListener(new SkipLongClickListener(this,5));
        ImageButton fadeButton = findViewById(R.id.fadeButton);
        // Hidden at start; only the restore branch makes it visible, and only when a second video
        // fragment exists. Its icon follows viewModel.isPlaying.
        fadeButton.setVisibility(View.GONE);
        if(viewModel.isPlaying())
            fadeButton.setImageDrawable(AppCompatResources.getDrawable(PlayerActivity.this, R.drawable.pause_button));
        else fadeButton.setImageDrawable(AppCompatResources.getDrawable(PlayerActivity.this, R.drawable.play_button));
        fadeButton.setOnClickListener(new ModeClickListener(this,fadeButton,0));

        // These five controls are the ones setDrawControlsVisible hides and restores.
        controlViews.clear();
        controlViews.add(recordButton);
        controlViews.add(modeButton);
        controlViews.add(rewindButton);
        controlViews.add(playPauseButton);
        controlViews.add(fadeButton);

        // Saved state is only used when the project was also found; a first start, or a recreation
        // without a matching project, goes to the else branch.
        if(savedInstanceState!=null && project!=null) {
            // The mode saved by onSaveInstanceState takes precedence over the "current_free_mode"
            // preference read above.
            if(savedInstanceState.containsKey("current_mode_key"))
                viewModel.setDrawMode(ShapeType.fromCode( savedInstanceState
                        .getInt("current_mode_key")));
            // isRecording on a newly created instance holds its initial false here, as no code
            // between its declaration and this line sets it.
            if(viewModel.playWhenReady && isRecording) {
                rewindButton.setVisibility(View.INVISIBLE);
                playPauseButton.setVisibility(View.INVISIBLE);
                modeButton.setVisibility(View.INVISIBLE);
                fadeButton.setVisibility(View.INVISIBLE);
            }
            else {
                rewindButton.setVisibility(View.VISIBLE);
                playPauseButton.setVisibility(View.VISIBLE);
                modeButton.setVisibility(View.VISIBLE);
            }
            // The retained video fragments are found by the tags showVideoFragment gave them, and
            // the lookup order fixes which one becomes index 0 and which index 1.
            PlaybackFragment frag1 = (PlaybackFragment) getSupportFragmentManager().findFragmentByTag("video_fragment_1");
            PlaybackFragment frag2 = (PlaybackFragment) getSupportFragmentManager().findFragmentByTag("video_fragment_2");
            fragments.add(frag1);
            if (frag2 != null) {
                fragments.add(frag2);
                fadeButton.setVisibility(View.VISIBLE);
            }
            // Reopens the drawing panel when the view model says it was open before recreation.
            if(viewModel.isInteractive())
                setDrawControlsVisible(true);
        }
        else {
            // A start with no matching project, fresh or recreated, shows a dialog and returns
            // early. The rest of onCreate is skipped and fragments stays empty, so the loops over
            // it in later callbacks do nothing.
            if(project==null) {
                Analytics.logEvent(this, "app_flow", "project_error", "project_is_null");
                MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(this, R.style.AlertDialogCustom)
                        .setTitle(getString(R.string.project_is_null));
                alertDialog.P.mMessage = (getString(R.string.recreate_project));
                alertDialog.setNegativeButton( getString(android.R.string.ok), new DialogClickListener(this,3));
                alertDialog.P.mCancelable = false;
                alertDialog.show();
                return;
            }
            // On a fresh start the fragment only receives its project and a false
            // "is_splitscreen_key"; it is not added to any container until onResume calls
            // showVideoFragment.
            Bundle arguments = new Bundle();
            arguments.putParcelable("project_key", project);
            arguments.putBoolean("is_splitscreen_key", false);
            PlaybackFragment videoFragment = new PlaybackFragment();
            videoFragment.setArguments(arguments);
            fragments.add(videoFragment);
        }
        // Applies the loaded color to the button and to each fragment and writes it back to
        // preferences.
        setDrawColor(drawColor);
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        DrawButton  freeDrawButton = findViewById(R.id.freeDrawButton);
        DrawButton  angleDrawButton = findViewById(R.id.angleDrawButton);
        DrawButton shapeButton = findViewById(R.id.shapeDrawButton);
        // Each multi-mode button starts from its own stored code, with 0, 2 and 3 as the values
        // when nothing has been saved.
        freeDrawButton.setStartingDrawingMode(preferences.getInt("current_free_mode", 0));
        angleDrawButton.setStartingDrawingMode(preferences.getInt("current_angle_mode", 2));
        shapeButton.setStartingDrawingMode(preferences.getInt("current_shape_mode", 3));
        // Both observers are bound to this activity's lifecycle, so LiveData delivers updates only
        // while it is active and drops them at destroy.
        viewModel.undoCount.observe(this, new ViewObserver(8, rotateButton));

        viewModel.redoCount.observe(this, new TaggedDelegate(2, zoomButton));

        View contentView = findViewById(R.id.player_layout);
        ViewTreeObserver vto = contentView.getViewTreeObserver();
        // A global layout listener runs on every layout pass of the player layout until it is
        // removed, so the TutorialLayoutListener with selector 4 is responsible for its own
        // removal.
        vto.addOnGlobalLayoutListener(new TutorialLayoutListener(this, contentView,4));
    }
    //----------------------------------------------------------------------------------------------
    @Override
    public final void onDestroy() {
        // Stops the recording service when the activity is destroyed during a recording, a
        // configuration change included.
        if(isRecording) {
            Intent serviceIntent = new Intent(this, ScreenRecordService.class);
            stopService(serviceIntent);
        }
        super.onDestroy();
    }
    //----------------------------------------------------------------------------------------------
    @Override
    public final boolean onGenericMotionEvent(MotionEvent event) {
        // Only pointer sources such as a mouse or touchpad are handled; a positive vertical scroll
        // zooms in on every fragment, and zero or negative zooms out. The event is still passed to
        // super afterwards.
        if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
            if (event.getAction() == MotionEvent.ACTION_SCROLL) {
                float scroll = event.getAxisValue(MotionEvent.AXIS_VSCROLL);
                if (scroll > 0) {
                    for (PlaybackFragment fragment : fragments)
                        fragment.applyZoom(true);
                } else {
                    for (PlaybackFragment fragment : fragments)
                        fragment.applyZoom(false);
                }
            }
        }
        return super.onGenericMotionEvent(event);
    }
    //----------------------------------------------------------------------------------------------
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Keys act on release, so holding one down does not repeat; each action is applied to
        // every fragment, keeping both split-screen videos in step, and handled keys return true
        // to consume the event.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Left and right step exactly one frame backwards or forwards.
                for (PlaybackFragment fragment : fragments)
                    fragment.seekByFrames(-1);
                return true;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
                for(PlaybackFragment fragment: fragments)
                    fragment.seekByFrames(1);
                return true;

            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_EQUALS:
            case KeyEvent.KEYCODE_PLUS:
                for (PlaybackFragment fragment : fragments)
                    fragment.applyZoom(true);
                return true;

            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_MINUS:
                for (PlaybackFragment fragment : fragments)
                    fragment.applyZoom(false);
                return true;

            default:
                return super.onKeyUp(keyCode, event);
        }
    }
    //----------------------------------------------------------------------------------------------
    @Override
    public final void onPause() {
        // Leaving the screen while a recording is active shows the indicator and sends
        // record=false to the service; isRecording itself stays true.
        if (isRecording && ScreenRecordService.isRecordingActive) {
            setRecordingIndicatorVisible(true);
            toggleRecordingService(false);
        }
        super.onPause();
    }
    //----------------------------------------------------------------------------------------------
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; an empty array, as when the request is
        // cancelled, counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Each code re-runs the method that asked for the permission, so that method checks
            // again and carries on: 1001 goes straight to screen capture, 1002 to sharing, 1003 to
            // recording and 1004 to the compare picker.
            if (requestCode == 1001) {
                requestScreenCapture();
            } else if (requestCode == 1002) {
                shareVideoFrame();
            } else if (requestCode == 1003) {
                toggleRecording();
            } else if (requestCode == 1004) {
                startCompare();
            }
        } else {
            // Only denials for 1001 and 1004 show a dialog; denials for 1002 and 1003 return
            // silently.
            if (requestCode == 1001) {
                MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(this, R.style.AlertDialogCustom)
                        .setTitle(getString(R.string.permission_required));
                alertDialog.P.mMessage = getString(R.string.record_audio_permission);
                alertDialog.setPositiveButton(getString(R.string.yes),new DialogClickListener(this,6));
                alertDialog.setNegativeButton(getString(android.R.string.cancel),new DialogClickListener(this,7));
                alertDialog.show();
            }
            else if(requestCode == 1004){
                MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(this,R.style.AlertDialogCustom)
                        .setTitle(getString(R.string.permission_required));
                alertDialog.P.mMessage = getString(R.string.read_storage_permission);
                alertDialog.setPositiveButton(getString(R.string.yes), new DialogClickListener(this,8));
                alertDialog.setNegativeButton(getString(android.R.string.cancel),new ConstantDialogClickListener(2));
                alertDialog.show();
            }
        }
    }
    //----------------------------------------------------------------------------------------------
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }
    //----------------------------------------------------------------------------------------------
    @Override
    public final void onResume() {
        super.onResume();
        // Re-enables the record button, which startRecording disables while consent is pending.
        findViewById(R.id.recordButton).setEnabled(true);
        // Every resume adds each fragment again through showVideoFragment, so fragments created in
        // onCreate get their container and tag here.
        for(PlaybackFragment fragment: fragments) {
            showVideoFragment(fragment);
        }
        // The pause-video tutorial is selected on each resume until its shown flag is set, and
        // only when the tutorial feature flag is on.
        if(!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("has_shown_pause_tutorial",false)
                && FeatureFlags.getBoolean("is_tutorial_enabled")){
            viewModel.selection.setValue(TutorialType.PauseVideo);
        }
        // In split screen each scrubber is synced with the other in both directions; this relies
        // on showVideoFragment having executed its transactions so the scrubbers exist.
        if (fragments.size() > 1) {
            PlaybackFragment fragment1 = fragments.get(0);
            PlaybackFragment fragment2 = fragments.get(1);
            RotaryScrubber scrubber1 = fragment1.getScrubber();
            RotaryScrubber scrubber2 = fragment2.getScrubber();

            fragment1.scrubberFragment.scrubber.setSyncedScrubber(scrubber2);
            fragment2.scrubberFragment.scrubber.setSyncedScrubber(scrubber1);
        }
        ViewUtils.apply(findViewById(R.id.player_root_view));
    }
    //----------------------------------------------------------------------------------------------
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current mode's code; onCreate reads it back only when a matching project is
        // also found.
        outState.putInt("current_mode_key", ((ShapeType) viewModel.drawMode.getValue()).code);
    }
    //----------------------------------------------------------------------------------------------
    public final void showVideoFragment(PlaybackFragment videoPlaybackFragment) {

            // Compared by reference: the fragment at index 0 goes to container 1 and any other
            // fragment to container 2.
            FrameLayout fragmentContainer = videoPlaybackFragment == fragments.get(0) ?
                    findViewById(R.id.fragmentContainer1): findViewById(R.id.fragmentContainer2);
            // Container 2 visibility and isSplitScreen both follow the list size on every call.
            if(fragments.size()>1) {
                findViewById(R.id.fragmentContainer2).setVisibility(View.VISIBLE);
            }
            else findViewById(R.id.fragmentContainer2).setVisibility(View.GONE);
            viewModel.isSplitScreen = fragments.size() > 1;
            androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.BackStackRecord fragmentTransaction = new androidx.fragment.app.BackStackRecord(fragmentManager);
            String tag;
            // A fragment that already has a tag was added before, so it is removed and added again
            // in the same transaction under the same tag, with operation code 2.
            if(videoPlaybackFragment.mTag!=null) {
                fragmentTransaction.remove(videoPlaybackFragment);
                int viewId = fragmentContainer.getId();
                // A container without a view id cannot hold a fragment, so a zero id throws before
                // the operation is recorded.
                if (viewId == 0) {
                    throw new IllegalArgumentException("Must use non-zero containerViewId");
                }
                fragmentTransaction.doAddOp(viewId, videoPlaybackFragment, videoPlaybackFragment.mTag, 2);
            }
            else{
                // A new fragment is tagged from the current list size, e.g. a single fragment
                // becomes "video_fragment_1" and, with two in the list, the second becomes
                // "video_fragment_2"; these are the tags onCreate looks up after recreation.
                tag = "video_fragment_" + (fragments.size());
                fragmentTransaction.doAddOp(fragmentContainer.getId(), videoPlaybackFragment, tag, 1);
            }
            fragmentTransaction.commitInternal(false);
            // Running pending transactions right away makes the fragment's views exist before the
            // caller continues; onResume reads the scrubbers right after this.
            getSupportFragmentManager().executePendingTransactions();
    }

    /** Closes the second video: its fragment goes, container 2 and the close button hide. */
    public final void closeSplitScreen() {
        androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(getSupportFragmentManager());
        // fragments.remove(1) both drops the second entry and returns it for removal, so the list
        // must hold at least two fragments or it throws IndexOutOfBoundsException.
        transaction.remove(fragments.remove(1));
        transaction.commitInternal(false);
        // The removal runs at once, so container 2 is already empty when it is hidden below.
        getSupportFragmentManager().executePendingTransactions();
        // Only the remaining fragment's scrubber is unlinked from the removed one.
        fragments.get(0).getScrubber().setSyncedScrubber(null);
        findViewById(R.id.fragmentContainer2).setVisibility(View.GONE);
        findViewById(R.id.action_close_split_screen).setVisibility(View.GONE);
        viewModel.isSplitScreen = false;
    }
    //----------------------------------------------------------------------------------------------
    public final Bitmap captureFrame(PlaybackFragment fragment, long time) {
        Uri videoUri = Uri.parse(fragment.project.videoPath);
        Bitmap thumb;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this, videoUri);
            // time is in milliseconds while getFrameAtTime takes microseconds, e.g. 2500 ms
            // becomes 2,500,000 µs; OPTION_CLOSEST picks the frame nearest that time rather than
            // the nearest key frame.
            thumb = retriever.getFrameAtTime(time * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
        } catch (RuntimeException e) {
            thumb = null;
            e.printStackTrace();
        } finally {
            // release runs in finally on both paths, and its own exceptions are only logged so
            // they cannot replace the result.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(thumb ==null) return null;
        Canvas canvas = new Canvas(thumb);
        // The pose overlay is drawn only while the view model is locked; the drawing overlay is
        // drawn after it on every call, so drawings end up on top. Both are scaled to the frame
        // size first.
        if (viewModel.isLocked()) {
            Bitmap poseScaledBitmap = Bitmap.createScaledBitmap(fragment.poseView.getBitmap(), canvas.getWidth(), canvas.getHeight(), true);
            canvas.drawBitmap(poseScaledBitmap, 0, 0, null);
        }
        Bitmap drawingScaledBitmap = Bitmap.createScaledBitmap(fragment.drawingView.getBitmap(), canvas.getWidth(), canvas.getHeight(), true);
        canvas.drawBitmap(drawingScaledBitmap, 0, 0, null);
        return thumb;
    }
    //----------------------------------------------------------------------------------------------
    public final void startCompare(){
        Analytics.logEvent(this, "ui_action", "button_pressed", "compare_button");
        // Without a purchase the method stops at a dialog; its positive button uses
        // DialogClickListener with selector 0, and the null listener on the other button just
        // closes it.
        if(!ProductPrices.isPurchased()){
            MaterialAlertDialogBuilder alertDialog;
            alertDialog = new MaterialAlertDialogBuilder(this, R.style.AlertDialogCustom)
                    .setTitle(getString(R.string.compare_images));
            alertDialog.P.mMessage = (getString(R.string.must_purchase_photo));
            alertDialog.setPositiveButton(getString(R.string.compare_images),new DialogClickListener(this,0));
            alertDialog.setNegativeButton(getString(android.R.string.ok),null);
            alertDialog.show();
            return;
        }
        int permissionCheck = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storage permission is only requested on Android 9 (P) and earlier; a grant comes back as
        // 1004 and calls this method again.
        if(permissionCheck != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P ){
            ActivityCompat.requestPermissions(this,new String[] {android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1004);
            return;
        }
        compareLauncher.launch(
                MediaPickRequests.create()
        );
    }
    //----------------------------------------------------------------------------------------------
    public final void fadeOutControls(){
        ImageButton rewindButton = findViewById(R.id.rewindButton);
        ImageButton playPauseButton = findViewById(R.id.pauseButton);
        ImageButton modeButton = findViewById(R.id.modeButton);
        ImageButton fadeButton = findViewById(R.id.fadeButton);
        // During a recording the four playback controls are removed from layout at once; the
        // tutorial is marked shown and the delayed fade is scheduled in every case.
        if(isRecording) {
            rewindButton.setVisibility(View.GONE);
            playPauseButton.setVisibility(View.GONE);
            modeButton.setVisibility(View.GONE);
            fadeButton.setVisibility(View.GONE);
        }
        tutorialManager.markTutorialShown(getSupportFragmentManager(), TutorialType.PauseVideo);
        fadeControlsLater(new Handler());
    }

    /** Posts on handler the fade of the controls after the "ui_fade_delay_key" seconds. */
    public final void fadeControlsLater(Handler handler) {
        SharedPreferences prefs = getSharedPreferences("app_settings", MODE_PRIVATE);
        // The setting is stored as a string of seconds, "1" by default; "0" or a negative value
        // disables the fade, and text that is not an integer throws NumberFormatException.
        int delaySeconds = Integer.parseInt(prefs.getString("ui_fade_delay_key", "1"));
        if(delaySeconds>0) {
            // Post the delayed task with the configured fade delay
            handler.postDelayed(new HandlerRunnable(this, delaySeconds, handler, 4), 10);
        }
    }
    //----------------------------------------------------------------------------------------------
    public final void toggleRecording(){
        // Before Android 13 the storage permission must be granted first; a grant returns through
        // code 1003 and re-enters this method.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                int permissionCheck = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1003);
                    return;
                }
            }
        ImageButton recordButton = findViewById(R.id.recordButton);
        // Stopping a recording shows the overlay, pauses every fragment, restores the camera icon
        // and stops the service, in that order.
        if(isRecording) {
            recordingOverlay.setVisibility(View.VISIBLE);
            Analytics.logEvent(this, "app_flow", "recording", "finished");
            isRecording = false;
            for(PlaybackFragment fragment: fragments)
                fragment.pausePlayback();
            recordButton.setImageResource(R.drawable.videocam);
            recordButton.clearAnimation();
            Intent serviceIntent = new Intent(this, ScreenRecordService.class);
            stopService(serviceIntent);
        }
        else {
            // Devices reporting the Chrome OS ARC device-management feature get a dialog instead
            // of a recording.
            if (getPackageManager().hasSystemFeature("org.chromium.arc.device_management")) {
                AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.AlertDialogCustom)
                        .setMessage(R.string.disable_recording_cros)
                        .setPositiveButton(getString(android.R.string.ok), new DialogClickListener(this, 2))
                        .show();
                // getButton returns a button only after the dialog is shown, which is why the
                // color is set after show().
                int accentColor = androidx.core.content.ContextCompat.getColor(this, R.color.buttonTextColor);
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(accentColor);
            } else {
                startRecording();
            }
        }
    }
    //----------------------------------------------------------------------------------------------
    public final void startRecording(){
        ImageButton recordButton = findViewById(R.id.recordButton);
        // The record button stays disabled until onResume enables it again.
        recordButton.setEnabled(false);
        Analytics.logEvent(this, "app_flow", "recording", "start");
        // Locks the current orientation so rotating the device cannot recreate the activity
        // mid-recording; onCreate clears the lock.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        // isRecording and the stop icon change before audio permission or screen consent are
        // known.
        isRecording = true;
        recordButton.setImageResource(R.drawable.stop_record);
        // Without audio permission the flow pauses here; a grant returns as 1001 and continues
        // straight to requestScreenCapture, skipping the steps above.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.RECORD_AUDIO}, 1001);
            return;
        }
        requestScreenCapture();
    }
    //----------------------------------------------------------------------------------------------
    public final void hideTutorial(){
        // The local fragments list shadows the field and holds every added fragment; each one
        // tagged "tutorial_fragment_tag" has its tutorialType marked shown. The selection is reset
        // to None either way.
        if(((CoachViewApplication) getApplicationContext()).currentActivity!=null) {
            List<Fragment> fragments = getSupportFragmentManager().mAdded.getFragments();
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.mTag.equals("tutorial_fragment_tag")) {
                    tutorialManager.markTutorialShown(getSupportFragmentManager(), ((TutorialFragment) fragment).tutorialType);
                }
            }
        }
        viewModel.selection.setValue(TutorialType.None);
    }
    //----------------------------------------------------------------------------------------------
    public final void requestScreenCapture() {

        MediaProjectionManager mediaProjectionManager =
                (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        Intent captureIntent;
        // From Android 14 the config limits consent to capturing the whole default display; both
        // paths deliver the answer to onActivityResult with code 1000.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            MediaProjectionConfig config = MediaProjectionConfig.createConfigForDefaultDisplay();
            captureIntent = mediaProjectionManager.createScreenCaptureIntent(config);
            startActivityForResult(captureIntent, 1000);
        } else {
            captureIntent = mediaProjectionManager.createScreenCaptureIntent();
            startActivityForResult(captureIntent, 1000);
        }

    }
    //----------------------------------------------------------------------------------------------
    public final void shareVideoFrame() {

        Analytics.logEvent(this, "ui_action", "button_pressed", "share_video_button");
        int permissionCheck = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Before Android 13, a missing storage permission turns off sharing on each fragment and
        // requests it; a grant returns as 1002 and calls this method again.
        if(permissionCheck != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            for(PlaybackFragment fragment: fragments){
                fragment.shareEnabled = false;
            }
            ActivityCompat.requestPermissions(this,new String[] {android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1002);
            return;
        }
        PlaybackFragment fragment1 = fragments.get(0);
        Uri videoUri = Uri.parse(fragment1.project.videoPath);
        // The position read through I() on the first fragment's player is used for both captures
        // and for the file name.
        long millis = fragment1.player.I();
        String name;

        // The dialog is only shown when a capture returns null; its message and neutral button
        // text are set through the builder's P field.
        androidx.appcompat.app.AlertDialog.Builder builder = new MaterialAlertDialogBuilder(this, R.style.AlertDialogCustom)
                .setTitle(getString(R.string.saving));
        builder.P.mMessage = (getString(R.string.saving_to));
        builder.P.mNeutralButtonText = (getString(R.string.yes));
        builder.P.mNeutralButtonListener = null;

        Bitmap bitmap1 = captureFrame(fragment1, millis);
        if(bitmap1 ==null) {
            builder.show();
            return;
        }
        Bitmap bitmap2;
        boolean isSplitScreen = fragments.size() > 1;
        int width, height;
        // In landscape the frames sit side by side, otherwise stacked: 1920x1080 with 1280x720
        // gives 3200x1080 in landscape and 1920x1800 in portrait.
        if (isSplitScreen) {
            bitmap2 = captureFrame(fragments.get(1),millis);
            if(bitmap2 ==null) {
                builder.show();
                return;
            }
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                width = bitmap1.getWidth() + bitmap2.getWidth();
                height = Math.max(bitmap1.getHeight(), bitmap2.getHeight());
            }
            else {
                width = Math.max(bitmap1.getWidth(), bitmap2.getWidth());
                height = bitmap1.getHeight() + bitmap2.getHeight();
            }

        } else {
            bitmap2 = null;
            width = bitmap1.getWidth();
            height = bitmap1.getHeight();
        }
        // Create a new Bitmap to combine the two frames
        Bitmap combinedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(combinedBitmap);

        // Draw the first frame
        canvas.drawBitmap(bitmap1, 0, 0, null);

        // Draw the second frame if it exists
        if (isSplitScreen) {
            // The same orientation test as the size calculation decides where the second frame
            // starts: right of the first frame, or below it.
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                canvas.drawBitmap(bitmap2, bitmap1.getWidth(), 0, null);
            }
            else canvas.drawBitmap(bitmap2, 0, bitmap1.getHeight(), null);

        }

        // The base name is the video's DISPLAY_NAME column, or the current time when the query
        // returns no cursor.
        Cursor cursor = getContentResolver().query(videoUri, null, null, null, null);
        if(cursor!=null) {
            int nameIndex = cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME);
            cursor.moveToFirst();
            name = cursor.getString(nameIndex);
            cursor.close();
        }
        else{
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-hh:mm:ss");
            Date now = new Date();
            name = formatter.format(now);
        }
        // The playback position in milliseconds is appended, e.g. "clip.mp4" at 12345 ms becomes
        // "clip.mp4_12345".
        String displayName = String.format("%s_%d", name, millis);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, displayName);
        // MediaStore dates are in seconds, hence the division by 1000.
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);

        Bitmap.CompressFormat format;
        int quality;
        // Any value other than "PNG" selects JPEG at quality 70; PNG is lossless, so its quality
        // argument has no effect.
        if(getSharedPreferences("app_settings", MODE_PRIVATE).getString("export_format_key", "PNG").equals("PNG")) {
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
            format = Bitmap.CompressFormat.PNG;

            quality = 100;//for png
        }
        else{
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            format = Bitmap.CompressFormat.JPEG;
            quality = 70;
        }

        // A failed insert returns without a message.
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if(uri ==null){
            return;
        }
        // The stream is closed by try-with-resources; on IOException the inserted row is deleted,
        // so no empty image entry is left behind.
        try (OutputStream outputStream = getContentResolver().openOutputStream(uri)) {
            combinedBitmap.compress(format, quality, outputStream);
        } catch (IOException e) {
            Log.e("ERROR_TEST", "shareVideoFrame: ",e );
            getContentResolver().delete(uri,null,null);
            return;
        }
        // The read grant lets the receiving app open the content URI; the MIME type is chosen by
        // the same preference test as above.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if(getSharedPreferences("app_settings", MODE_PRIVATE).getString("export_format_key", "PNG").equals("PNG"))
            shareIntent.setType("image/png");
        else shareIntent.setType("image/jpeg");
        startActivity(shareIntent);
    }
    //----------------------------------------------------------------------------------------------
    public final void clearDrawings(){
        // Each fragment that has a scrubber gets reset; fragments without one are skipped.
        for(PlaybackFragment fragment: fragments){
            if(fragment.getScrubber() != null)
                fragment.getScrubber().reset();
        }
    }
    //----------------------------------------------------------------------------------------------

}
