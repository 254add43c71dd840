/*
 * Robolectric tests that start the app, open the settings panel and follow the intent it starts
 * into a freshly built upgrade or privacy activity. They also check the rating counter and the
 * first-video hint on the main screen. Each step clicks views and then idles the main looper, so
 * posted work, dialogs and layout have settled before anything is asserted. Store ownership is set
 * by filling the shared Purchases instance's purchases map, with product ids mapped to expiry
 * dates. ProductPrices is then read back to see what the app concluded.
 */
package com.sytetor.coachview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import billing.ProProduct;
import billing.ProductPrices;

import com.revenuecat.purchases.Purchases;

import device.StartApp;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Pro upgrade, privacy center, rating prompt and first-video hint. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProAndPrivacyTest {

    /**
     * Pops the activity that launch started for result, so the activity read at the end is the one
     * the settings button started. The search button opens the panel, and idling lets the panel
     * lay out before its button is clicked.
     */
    private static Intent fromSettings(MainActivity main, int button) {
        shadowOf(main).getNextStartedActivityForResult();
        main.findViewById(R.id.show_search_button).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(button).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Idles first so pending updates are drawn, then collects the visible texts of the whole
     * window, dialogs' own windows excluded.
     */
    private static List<String> texts(Activity activity) {
        ShadowLooper.idleMainLooper();
        return StartApp.visibleTexts(activity.getWindow().getDecorView());
    }

    @Test
    public void upgradeScreenListsPlansFailsAnUnpaidPurchaseAndRestoresTheStoresPurchases() {
        MainActivity main = StartApp.launch().get();
        Intent store = fromSettings(main, R.id.settings_store_button);
        // The screen is built from the started intent, so whatever extras settings put on it reach
        // the activity.
        ProUpgradeActivity upgrade = Robolectric.buildActivity(ProUpgradeActivity.class, store).setup().get();
        List<String> shown = texts(upgrade);
        ViewGroup plans = upgrade.findViewById(R.id.subscription_details_container);
        // The failure message is the list of visible texts, which shows what actually rendered.
        assertTrue(shown.toString(), plans.getChildCount() > 0 && plans.getVisibility() == View.VISIBLE);

        View buy = plans.getChildAt(0).findViewById(R.id.plan_row_buy_button);
        // A positive height proves the row was laid out under native graphics, not merely added to
        // the container.
        assertTrue(buy.getHeight() > 0);
        // Buying while the store reports no payment ends in an error dialog and leaves premium
        // off.
        buy.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(failed.isShowing());
        failed.dismiss();
        assertFalse(ProductPrices.hasPremium());

        // The store's customer owns nothing: restore succeeds with no plan owned and no dialog.
        upgrade.findViewById(R.id.upgrade_restore_button).performClick();
        // Right after the tap, before the looper runs, the upgrade button is disabled while the
        // restore is in progress.
        Button button = upgrade.findViewById(R.id.upgradeButton);
        assertFalse(button.isEnabled());
        ShadowLooper.idleMainLooper();
        // Identity with the earlier dialog proves that no new dialog was shown.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == failed && !ProductPrices.hasPremium());
        assertEquals(View.VISIBLE, plans.getVisibility());
        // A yearly subscription that the store holds is restored: the owned-plan view shows.
        Purchases.getSharedInstance().purchases.put("pro_yearly", new Date(System.currentTimeMillis() + 86400000L * 30));
        upgrade.findViewById(R.id.upgrade_restore_button).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ProductPrices.isOwned(ProProduct.PRO_YEARLY) && button.isEnabled());
        // Once a plan is owned, the plan list is hidden.
        assertEquals(View.GONE, plans.getVisibility());

        // The privacy and terms buttons each start an ACTION_VIEW intent.
        upgrade.findViewById(R.id.upgrade_privacy_button).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(upgrade).getNextStartedActivity().getAction());
        upgrade.findViewById(R.id.upgrade_terms_button).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(upgrade).getNextStartedActivity().getAction());
    }

    @Test
    public void setUpTakesOwnershipFromTheStoreAndARestoredLifetimePlanShowsTheOwnedView() {
        // An owned flag left in the preferences: set-up asks the store, whose customer owns nothing.
        ProductPrices.setPurchased(ProProduct.PRO_PARENT, true);
        MainActivity main = StartApp.launch().get();
        assertFalse(ProductPrices.hasPremium());
        // A null expiry is used for the lifetime product.
        Purchases.getSharedInstance().purchases.put("pro_parent", null);
        Intent store = fromSettings(main, R.id.settings_store_button);
        ProUpgradeActivity upgrade = Robolectric.buildActivity(ProUpgradeActivity.class, store).setup().get();
        upgrade.findViewById(R.id.upgrade_restore_button).performClick();
        List<String> shown = texts(upgrade);
        assertTrue(shown.toString(), shown.contains(upgrade.getString(R.string.pro_owned)));
        assertEquals(View.GONE, upgrade.findViewById(R.id.subscription_details_container).getVisibility());
    }

    @Test
    public void privacyCenterShowsConsentAndAppliesADeclinedChange() {
        // The SIM country is set before launch so start-up already sees it.
        android.telephony.TelephonyManager telephony = org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.telephony.TelephonyManager.class);
        shadowOf(telephony).setSimCountryIso("us");
        MainActivity main = StartApp.launch().get();
        Intent privacy = fromSettings(main, R.id.settings_privacy_button);
        PrivacyCenterActivity center = Robolectric.buildActivity(PrivacyCenterActivity.class, privacy).setup().get();
        List<String> shown = texts(center);
        assertTrue(shown.toString(), shown.contains("App analytics") && shown.contains("Accepted"));
        assertTrue(((ViewGroup) center.findViewById(R.id.privacy_consent_list)).getChildAt(0).getHeight() > 0);
        String date = ((TextView) center.findViewById(R.id.privacy_consent_date)).getText().toString();
        // The consent date text joins the date and the time with " at ".
        assertTrue(date, date.contains(" at "));

        center.findViewById(R.id.privacy_change_consent_button).performClick();
        ShadowLooper.idleMainLooper();
        // The consent dialog lives in the framework fragment manager, not the support one, under
        // the tag "gdprDialog".
        gdpr.ConsentDialogFragment consent = (gdpr.ConsentDialogFragment) center.getFragmentManager().findFragmentByTag("gdprDialog");
        consent.dialog.findViewById(R.id.consent_decline_all_button).performClick();
        shown = texts(center);
        assertTrue(shown.toString(), shown.contains("Declined"));
        // The default is true, so a missing key would fail here; only a stored false passes.
        assertFalse(center.getSharedPreferences("GDPR_Manager", 0).getBoolean("app_analytics", true));
        crashlytics.CrashlyticsComponent crashes = (crashlytics.CrashlyticsComponent)
                firebase.FirebaseApp.getInstance().get(crashlytics.CrashlyticsComponent.class);
        // Declining also turns off crash collection and Facebook logging.
        assertFalse(crashes.collectionEnabled);
        assertFalse(com.facebook.FacebookSdk.loggingEnabled);
    }

    @Test
    public void theThirdReturnFromThePlayerRunsTheReviewFlowWhichFailsHere() {
        MainActivity main = StartApp.launch().get();
        // Leaving onboarding without finishing it is no result that counts.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(main);
        androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.main_recycler_view);
        assertEquals(0, prefs.getInt("rate_counter", 0));
        // Each thumbnail tap starts the player for result with request code 1004, and even a
        // cancelled return counts. rate_counter then reads 1, 2, 2: on the third return it stays
        // at min(3, 2) = 2.
        for (int i = 1; i <= 3; i++) {
            list.getChildAt(0).findViewById(R.id.project_thumbnail).performClick();
            org.robolectric.shadows.ShadowActivity.IntentForResult player = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(1004, player.requestCode);
            shadowOf(main).receiveResult(player.intent, Activity.RESULT_CANCELED, null);
            ShadowLooper.idleMainLooper();
            assertEquals(Math.min(i, 2), prefs.getInt("rate_counter", 0));
        }
        // The third one ran the review flow; it failed, so the app is not marked rated.
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(item -> item.msg.startsWith("Review flow failed")));
        assertFalse(prefs.getBoolean("app_rated", false));
    }

    @Test
    public void theFirstVideoHintShowsOnceUntilTapped() {
        // The controller is kept so the lifecycle can be driven by hand.
        org.robolectric.android.controller.ActivityController<MainActivity> controller = StartApp.launch();
        MainActivity main = controller.get();
        // The hint waits for the user to come back from onboarding.
        org.robolectric.shadows.ShadowActivity.IntentForResult onboarding = shadowOf(main).getNextStartedActivityForResult();
        // Stopping before the result and restarting after it mimics returning from onboarding, so
        // the hint appears on resume.
        controller.pause().stop();
        shadowOf(main).receiveResult(onboarding.intent, Activity.RESULT_OK, null);
        controller.restart().start().resume();
        List<String> shown = texts(main);
        String hint = main.getString(R.string.tutorial_gallery);
        assertTrue(shown.toString(), shown.contains(hint));

        // Tapping the hint hides it and records has_shown_default_video.
        main.findViewById(R.id.tutorialMessage).performClick();
        assertFalse(texts(main).contains(hint));
        assertTrue(android.preference.PreferenceManager.getDefaultSharedPreferences(main).getBoolean("has_shown_default_video", false));

        // Preferences persist into the fresh launch, so the hint stays hidden there.
        controller.pause().stop().destroy();
        assertFalse(texts(StartApp.launch().get()).contains(hint));
    }
}
