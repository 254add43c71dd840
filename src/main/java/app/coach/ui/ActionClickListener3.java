/*
 * Routes click events from many screens through one listener. The constructor stores a target
 * object, an integer kind and a payload, and onClick switches on kind to cast target and payload
 * to the types that branch expects. Kinds 0 to 9 each have their own branch, and any other value
 * falls to the onboarding branch, so a kind paired with the wrong target fails with a
 * ClassCastException at click time. The branches change state owned by the target, such as a
 * dialog's selected tags, a project's tag list or a fragment's current folder, and then ask that
 * target to refresh its views.
 */
package app.coach.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import analytics.Analytics;
import billing.ProProduct;
import app.dialogs.FolderListFragment;
import app.dialogs.TagListDialog;
import app.dialogs.TagPickerDialog;
import app.folders.TagListAdapter;
import app.folders.ListAdapter;
import app.onboarding.OnBoardingPageFragment;
import app.project.Folder;
import app.project.Project;
import app.shape.ShapeType;
import app.settings.AppSettings;

import com.sytetor.coachview.CoachViewApplication;
import com.sytetor.coachview.PrivacyCenterActivity;
import com.sytetor.coachview.ProUpgradeActivity;
import com.sytetor.coachview.R;
import com.sytetor.coachview.TitleActionBarView;

import gdpr.ConsentDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class ActionClickListener3 implements View.OnClickListener {
    /**
     * kind selects the branch in onClick and must match the runtime types of target and payload.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionClickListener3(Object target, int type, Object payload) {
        this.kind = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                // Kind 0 sets the payload as the draw button's drawing mode, then slides the tools
                // panel out.
                ToolsFragment self = (ToolsFragment) this.target;
                self.drawButton.setCurrentDrawingMode((ShapeType) this.payload);
                self.slideOut();
                break;
            }
            case 1: {
                // Kind 1 logs the consent change before the dialog is built.
                final PrivacyCenterActivity privacyActivity = (PrivacyCenterActivity) this.target;
                Analytics.logEvent(privacyActivity, "user_action", "button_pressed", "change_consent");
                ConsentDialogFragment gdprDialog = new ConsentDialogFragment();
                gdprDialog.policyUrl = "https://policy.example/privacy/apps";
                // Only the map's keys are read, never its Boolean values. Each key equal to
                // "app_analytics" adds the analytics card from resources and any other key adds
                // nothing, so an empty map shows the dialog with no cards.
                HashMap<String, Boolean> cards = (HashMap<String, Boolean>) this.payload;
                Set<String> cardKeys = cards.keySet();
                for (String cardKey : cardKeys) {
                    switch (cardKey) {
                        case "app_analytics":
                            gdprDialog.addCard(privacyActivity.getResources().getStringArray(R.array.app_analytics_card));
                            break;
                    }
                }
                // The dismiss listener is assigned before show, so it is already in place whenever
                // the dialog closes.
                gdprDialog.dismissListener = new listeners.ActivityDismissListener(2, privacyActivity);
                gdprDialog.show(privacyActivity.getFragmentManager(), "gdprDialog");
                break;
            }
            case 2: {
                final ProUpgradeActivity activity = (ProUpgradeActivity) this.target;
                // Kind 2 opens the payload string with a VIEW intent; startActivity throws
                // ActivityNotFoundException when no installed app can handle that URI.
                String privacyPolicyUrl = (String) this.payload;

                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(privacyPolicyUrl)));

                break;
            }
            case 3: {
                final ProUpgradeActivity act = (ProUpgradeActivity) this.target;

                // Start the purchase flow for the chosen product
                ProProduct purchasedTier = (ProProduct) this.payload;
                // The product id is logged first, then the product, the activity and the
                // activity's restoreCallback are passed to the settings backend's purchase call.
                Analytics.logEvent(act, "vip_upgrade_activity", "purchase_button_pressed", purchasedTier.productId);
                ((CoachViewApplication) act.getApplicationContext()).settingsBackend.purchase(purchasedTier, act, act.restoreCallback);

                break;
            }
            // Kind 4 sets annotationDismissed on the controls fragment and hides the payload
            // layout; INVISIBLE keeps the layout's space, unlike GONE.
            case 4:
                // Hide the annotation
                ((PlayerControlsFragment) this.target).annotationDismissed = true;
                (((ConstraintLayout) this.payload)).setVisibility(View.INVISIBLE);
                break;
            case 5: {
                TitleActionBarView self = (TitleActionBarView) this.target;
                // Kind 5 runs only when the title bar has an overflow menu. It clears focus from
                // the payload EditText and rewrites the sort and filter item titles, and only then
                // calls c() on the menu.
                if (self.overflowMenu != null) {
                    ((EditText) this.payload).clearFocus();
                    Menu overflowMenuModel = (Menu) self.overflowMenu.a;
                    MenuItem sortListItem = overflowMenuModel.findItem(R.id.action_menu_sort);

                    String sortTypeString = "";
                    // Sort type ordinals 0 to 3 each map to a string resource; any other ordinal
                    // keeps the initial value before it is formatted into sort_title.
                    switch (self.sortType.ordinal()) {
                        case 0:
                            sortTypeString = self.getResources().getString(2132017615);
                            break;
                        case 1:
                            sortTypeString = self.getResources().getString(2132017616);
                            break;
                        case 2:
                            sortTypeString = self.getResources().getString(2132017614);
                            break;
                        case 3:
                            sortTypeString = self.getResources().getString(2132017619);
                            break;
                    }
                    String title = self.getResources().getString(R.string.sort_title, sortTypeString);
                    sortListItem.setTitle(title);

                    // Also add the filter to the title
                    MenuItem filterListItem = overflowMenuModel.findItem(R.id.action_menu_tag);
                    ArrayList<String> filter = AppSettings.getTagList(self.getContext());
                    // An empty tag filter shows the bare filter title. Otherwise the tags are
                    // joined with ", ", so the tags drill and serve give the filter title followed
                    // by ": drill, serve".
                    if (filter.isEmpty()) {
                        filterListItem.setTitle(self.getResources().getString(R.string.filter_title));
                    } else {
                        StringBuilder builder = new StringBuilder();
                        boolean first = true;
                        for (String curString : filter) {
                            // first suppresses the separator only before the first tag.
                            if (!first) {
                                builder.append(", ");
                            }
                            builder.append(curString);
                            first = false;
                        }
                        filterListItem.setTitle(self.getResources().getString(R.string.filter_title) + ": " + builder.toString());
                    }

                    self.overflowMenu.c();
                }
                break;
            }
            case 6: {
                // Add or remove clicked tag
                TagListDialog host = ((TagListAdapter) this.target).host;
                // Kind 6 toggles the payload tag in the host dialog's selectedTags. Breaking out
                // of the labelled block after a removal skips the add, and refreshTags runs in
                // both cases.
                existingIndex:
                {
                    String clickedTag = (String) this.payload;
                    if (host.selectedTags.contains(clickedTag)) {
                        host.selectedTags.remove(clickedTag);
                        break existingIndex;
                    }

                    host.selectedTags.add(clickedTag);
                }
                // Update the tag display in the dialog after adding or removing a tag
                host.refreshTags();
                break;
            }
            case 7: {
                // Add or remove clicked tag
                TagPickerDialog dialog = (TagPickerDialog) ((ListAdapter) this.target).extra;
                // Kind 7 does nothing when the dialog has no project.
                Project listener = dialog.project;
                if (listener != null) {
                    for (String existingTag : listener.tags) {
                        String clickedTag = (String) this.payload;
                        // Matching ignores case, so clicking "Serve" removes a stored "serve". The
                        // inner loop finds the stored spelling, which is then passed to remove.
                        if (existingTag.equalsIgnoreCase(clickedTag)) {
                            String tagToDelete = null;
                            for (String matchedTag : listener.tags) {
                                if (matchedTag.equalsIgnoreCase(clickedTag)) {
                                    tagToDelete = matchedTag;
                                    break;
                                }
                            }
                            listener.tags.remove(tagToDelete);
                            // Save the project after deleting a selected tag
                            listener.save(dialog.getContext());

                            // Refresh the list of available tags using the current search query
                            dialog.refreshList(dialog.query);

                            // Returning right after the removal ends the outer for-each, so the
                            // changed list is never iterated again and the add below is skipped.
                            return;
                        }
                    }

                    // Add the current tag to the project if it wasn't found above
                    listener.addTag((String) this.payload);
                    // Save the project after adding an available tag
                    listener.save(dialog.getContext());

                    // Refresh the list of available tags after adding a new tag
                    dialog.refreshList(dialog.query);
                }
                break;
            }
            // Kind 8 makes the payload folder the fragment's current folder, then reloads the
            // folder list.
            case 8:
                ((FolderListFragment) this.target).currentFolder = (Folder) this.payload;
                ((FolderListFragment) this.target).refreshFolders();
                break;
            case 9: {
                // Kind 9 adds the typed text as a tag before clearing the field, because clearing
                // first would lose the text.
                TagPickerDialog self2 = (TagPickerDialog) this.target;
                EditText textView = (EditText) this.payload;

                // Add the tag to the currently selected tags
                self2.addTag(textView.getText().toString());

                // Clear the search text
                textView.setText("");
                break;
            }
            default: {
                // Every kind outside 0 to 9 lands here: the payload product is selected on the
                // onboarding activity, then onboarding continues.
                OnBoardingPageFragment self3 = (OnBoardingPageFragment) this.target;
                ProProduct product = (ProProduct) this.payload;

                self3.activity.selectProduct(product);
                self3.activity.continueOnboarding();
            }
        }

    }
}
