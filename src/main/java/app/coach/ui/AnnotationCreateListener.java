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

/**
 * Handles dismissal of a new-annotation dialog. If the text is empty, the entry is discarded and
 * nothing is added, saved or drawn.
 */
public final class AnnotationCreateListener implements DialogInterface.OnDismissListener {
    public final HistoryEntry annotation;
    public final AnnotationFragment dialog;
    public final PlayerControlsFragment fragment;
    public final PlaybackState player;

    public AnnotationCreateListener(PlayerControlsFragment fragment, AnnotationFragment dialog, HistoryEntry annotation, PlaybackState player) {
        this.fragment   = fragment;
        this.dialog     = dialog;
        this.annotation = annotation;
        this.player     = player;
    }

    @Override public final void onDismiss(DialogInterface dialogInterface) {
        AnnotationFragment d = this.dialog;
        if (!d.editText.getText().toString().isEmpty()) {
            PlayerControlsFragment f = this.fragment;
            Analytics.logEvent(f.j(), "user_action", "annotation_created", d.editText.getText().toString());
            HistoryEntry entry = this.annotation;
            entry.label = d.editText.getText().toString();
            f.currentAnnotation = entry;
            Project project = f.project;
            project.annotations.add(entry);
            // Entries stay sorted, so refreshState can stop at the first entry past the playhead.
            Collections.sort(project.annotations);
            project.lastModified = System.currentTimeMillis();
            f.project.save(f.j());
            AnnotationView av = new AnnotationView(f.j(), entry);
            av.setOnTouchListener(new TouchListener(this, av, 1));
            f.annotationViews.add(av);
            ((ConstraintLayout) f.F_3.findViewById(R.id.annotationsLayout)).addView(av);
            // The track is the time bar minus 12 dp, centred by t / 2. For example, at density 2
            // with a 1000 px bar: t = 24 and su = 976. At half the duration, x = 488 − 25 + 12 =
            // 475.
            int t = (int) (f.m().getDisplayMetrics().density * 12.0F);
            int su = f.F_3.findViewById(R.id.time_bar).getWidth() - t;
            int from_left = t / 2;

            float av_size = f.m().getDisplayMetrics().density * 25.0F;
            av.setX((float) av.getAnnotation().position / this.player.getDuration() * su - av_size / 2.0F + from_left);

        }
    }
}
