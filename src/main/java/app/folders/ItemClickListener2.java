/*
 * Runs one of three unrelated click actions, chosen by mode, with four untyped fields whose types
 * depend on that mode. Mode 0 opens or toggles a folder in the folder list. Mode 1 applies a
 * chosen track option to a player and closes its menu. Any other mode switches a consent dialog
 * between its basic and advanced layouts.
 */
package app.folders;

import analytics.Analytics;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import app.coach.ui.TimelineViewModel;

import app.project.Folder;

import app.resources.TrackMenu;
import app.resources.TrackOption;

import collect.FixedList;
import collect.ListFactory;

import com.sytetor.coachview.MainActivity;
import com.sytetor.coachview.R;

import gdpr.ConsentDialogFragment;

import androidx.lifecycle.ViewModelProvider;

import media.RecordingState;
import media.TrackOverride;

import player.PlayerBase;

import playback.PlaybackState;

import androidx.recyclerview.widget.RecyclerView;

import trackselection.TrackParams;
import trackselection.TrackParamsBuilder;

public final class ItemClickListener2 implements View.OnClickListener {
    /**
     * The mode decides how target, context, data and extra are cast in onClick. A combination that
     * does not match the mode throws ClassCastException.
     */
    public final int mode;
    public final Object target;
    public final Object context;
    public final Object data;
    public final Object extra;

    public ItemClickListener2(Object target, Object context, Object data, Object extra, int mode) {
        this.mode = mode;
        this.target = target;
        this.context = context;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                FolderListAdapter2 adapter = (FolderListAdapter2) target;
                adapter.getClass();
                MainActivity activity = (MainActivity) context;
                if (!activity.multiSelectMode) {
                    Folder folder = (Folder) data;
                    // A non-empty query means the folder was reached from search results. In that
                    // case the timeline model is marked changed and its title is cleared before
                    // the folder is shown.
                    if (adapter.query.isEmpty()) {
                        adapter.activity.showDirectory(folder);
                    } else {
                        TimelineViewModel timeline = (TimelineViewModel) new ViewModelProvider(adapter.activity).get(TimelineViewModel.class);
                        timeline.changed = true;
                        timeline.title.setValue("");
                        adapter.activity.showDirectory(folder);
                    }
                } else {
                    Analytics.logEvent(adapter.activity, "user_action", "folder_selected", ((Folder) data).name);
                    Folder folder = (Folder) data;
                    // selected backs the folder's checkbox in the adapter.
                    folder.selected = !folder.selected;
                    adapter.observable.notifyChanged(((RecyclerView.ViewHolder) extra).getPosition());
                    // When the last selected item is unselected, multi-select ends and every row
                    // is rebound, which hides the checkboxes and clears the flags.
                    if (!adapter.hasSelectedItems()) {
                        activity.setMultiSelectMode(false);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            case 1: {
                TrackMenu switcher = (TrackMenu) target;
                switcher.getClass();
                PlayerBase player = (PlayerBase) context;
                // Nothing happens unless the player reports command 29 as available. The same
                // object is then cast to PlaybackState to read and write the track parameters.
                if (player.isCommandAvailable(29)) {
                    PlaybackState playback = (PlaybackState) player;
                    TrackParams currentTimeline = playback.getTrackParams();
                    currentTimeline.getClass();
                    TrackParamsBuilder builder = new TrackParamsBuilder(currentTimeline);
                    TrackOption file = (TrackOption) extra;
                    // The override list holds a single element, the option's index, so index 2
                    // gives [2].
                    FixedList fileTimeline = ListFactory.of(file.index);
                    TrackOverride videoPeriod = new TrackOverride((RecordingState) data, fileTimeline);
                    builder.clearType(videoPeriod.group.type);
                    builder.overrides.put(videoPeriod.group, videoPeriod);
                    builder.setTrackType(file.source.group.type);
                    // The new TrackParams is built only after the override is in the builder, and
                    // it is then handed back to the player.
                    currentTimeline = new TrackParams(builder);
                    playback.setTrackParams(currentTimeline);
                    String label = file.label;
                    // Only kind 0 writes the chosen label, into slot 1 of host.state.labels. With
                    // any other kind the menu still closes and the label is left unchanged.
                    switch (switcher.kind) {
                        case 0:
                            ((String[]) switcher.host.state.labels)[1] = label;
                            break;
                    }
                    switcher.owner.dialog.dismiss();
                }
                break;
            }
            default: {
                ConsentDialogFragment dialog = (ConsentDialogFragment) target;
                boolean prevState = dialog.basicMode;
                dialog.basicMode = !dialog.basicMode;
                LinearLayout basicLayout = (LinearLayout) context;
                LinearLayout advancedLayout = (LinearLayout) data;
                // prevState holds the value from before the flip. For example, if basicMode was
                // false it is now true, so the header text and the basic layout are shown.
                if (!prevState) {
                    dialog.basicModeLink.setText(R.string.consent_dialog_header_text);
                    basicLayout.setVisibility(View.VISIBLE);
                    advancedLayout.setVisibility(View.GONE);
                } else {
                    dialog.basicModeLink.setText(R.string.consent_dialog_links_text_advanced);
                    basicLayout.setVisibility(View.GONE);
                    advancedLayout.setVisibility(View.VISIBLE);
                }
                // The dialog is passed to sizeDialog after the layouts have been swapped.
                dialog.sizeDialog((Dialog) extra);
                break;
            }
        }
    }
}
