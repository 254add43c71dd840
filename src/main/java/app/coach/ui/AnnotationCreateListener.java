/*
 * Commits a newly typed annotation when its dialog closes. A non-empty label is written into the
 * pending HistoryEntry, which is then added to the project's sorted annotation list, saved, and
 * drawn as a marker over the time bar. showAnnotationDialog builds this listener in its create
 * branch and passes the entry it placed at the current playback position.
 */
package app.coach.ui;

import android.content.DialogInterface;

import androidx.constraintlayout.widget.ConstraintLayout;

import analytics.Analytics;
import app.dialogs.AnnotationFragment;
import app.player.PlaybackState;
import app.project.HistoryEntry;
import app.project.Project;

import com.sytetor.coachview.R;

import java.util.Collections;

public final class AnnotationCreateListener implements DialogInterface.OnDismissListener {
    public final HistoryEntry annotation;
    public final AnnotationFragment dialog;
    public final PlayerControlsFragment fragment;
    /**
     * Playback source whose duration scales the marker's x position.
     */
    public final PlaybackState player;

    public AnnotationCreateListener(PlayerControlsFragment fragment, AnnotationFragment dialog, HistoryEntry annotation, PlaybackState player) {
        this.fragment   = fragment;
        this.dialog     = dialog;
        this.annotation = annotation;
        this.player     = player;
    }

    @Override public final void onDismiss(DialogInterface dialogInterface) {
        AnnotationFragment dialog = this.dialog;
        // An empty label drops the entry, so nothing is added, saved or drawn.
        if (!dialog.editText.getText().toString().isEmpty()) {
            PlayerControlsFragment controls = this.fragment;
            Analytics.logEvent(controls.getContext(), "user_action", "annotation_created", dialog.editText.getText().toString());
            HistoryEntry entry = this.annotation;
            entry.label = dialog.editText.getText().toString();
            controls.currentAnnotation = entry;
            Project project = controls.project;
            project.annotations.add(entry);
            // Sorting keeps the list ordered by position, which refreshState relies on when it
            // stops at the first entry past the playhead.
            Collections.sort(project.annotations);
            project.lastModified = System.currentTimeMillis();
            controls.project.save(controls.getContext());
            AnnotationView marker = new AnnotationView(controls.getContext(), entry);
            // Markers made here use touch mode 1, while markers built in onCreateView use 0.
            marker.setOnTouchListener(new TouchListener(this, marker, 1));
            controls.annotationViews.add(marker);
            ((ConstraintLayout) controls.mView.findViewById(R.id.annotationsLayout)).addView(marker);
            // The track is the time bar minus 12 dp, centred by inset / 2. For example, at
            // density 2 with a 1000 px bar: inset = 24 and trackWidth = 976. At half the
            // duration, x = 488 − 25 + 12 = 475.
            int inset = (int) (controls.getResources().getDisplayMetrics().density * 12.0F);
            int trackWidth = controls.mView.findViewById(R.id.time_bar).getWidth() - inset;
            int halfInset = inset / 2;

            float markerWidth = controls.getResources().getDisplayMetrics().density * 25.0F;
            // The entry's share of the duration maps onto the track width, the 25 dp marker is
            // centred on that point by subtracting half its width, and the result is shifted right
            // by half the inset.
            marker.setX((float) marker.getAnnotation().position / this.player.getDuration() * trackWidth - markerWidth / 2.0F + halfInset);

        }
    }
}
