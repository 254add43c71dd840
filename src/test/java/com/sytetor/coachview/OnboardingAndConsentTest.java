/*
 * Robolectric tests of the first-run flow and of consent. One walks OnBoardingActivity, started by
 * MainActivity for a result, through the role, sport and plan pages, checking what each choice
 * enables, logs and keeps. The others check how the consent code settles the user's country, from
 * the SIM or a web lookup. They also check whether it shows the "gdprDialog" consent fragment or
 * grants consent outright, with results kept in the "GDPR_Manager" preferences. One feeds
 * CountryCodeFetcher.readStream a stream that breaks off mid-reply.
 */
package com.sytetor.coachview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytetor.coachview.onboarding.OnBoardingActivity;

import device.StartApp;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Onboarding, country and consent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnboardingAndConsentTest {

    private static List<String> texts(Activity activity) {
        // Idles the main looper first so changes posted by the last click are in place before the
        // texts are collected.
        ShadowLooper.idleMainLooper();
        return StartApp.visibleTexts(activity.getWindow().getDecorView());
    }

    @Test
    public void firstStartRunsOnboardingThroughRoleSportsAndPlans() {
        MainActivity main = StartApp.launch().get();
        // MainActivity starts onboarding for a result with request code 100; that same intent
        // builds the onboarding activity below.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(OnBoardingActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(100, started.requestCode);

        OnBoardingActivity onboarding = Robolectric.buildActivity(OnBoardingActivity.class, started.intent).setup().get();
        View next = onboarding.findViewById(R.id.onboarding_next);
        // The first Next moves to the role page, where Next stays disabled until a role is picked.
        next.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(next.isEnabled());
        RadioButton parent = onboarding.findViewById(R.id.role_parent);
        parent.performClick();
        assertTrue(next.isEnabled());
        next.performClick();
        List<String> sports = texts(onboarding);
        // The sports page lists sports and shows the message for the parent role chosen before.
        assertTrue(sports.toString(), sports.contains("Baseball") && sports.contains(onboarding.getString(R.string.role_message_parent)));
        // The second row's sport_button is tapped; that pick shows up as FOOTBALL in
        // selectedSports at the end.
        RecyclerView list = onboarding.findViewById(R.id.sports_recycler_view);
        ((ViewGroup) list.getChildAt(1)).findViewById(R.id.sport_button).performClick();
        next.performClick();
        ShadowLooper.idleMainLooper();
        // Plans page, unpaid: the store is asked for the tapped plan, and its purchase fails.
        onboarding.findViewById(R.id.onboarding_button_monthly).performClick();
        ShadowLooper.idleMainLooper();
        // With no store to buy from, the "pro_monthly" purchase fails: the first "Purchases" log
        // line says so and a dialog shows, while onboarding stays open.
        assertEquals("No store here to buy pro_monthly", ShadowLog.getLogsForTag("Purchases").get(0).msg);
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(failed != null && failed.isShowing());
        assertFalse(onboarding.isFinishing());

        // Skip finishes with RESULT_OK and stores "needs_to_show_onboarding" as false; the default
        // true proves the false was written.
        onboarding.findViewById(R.id.onboarding_skip).performClick();
        assertTrue(onboarding.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(onboarding).getResultCode());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(onboarding).getBoolean("needs_to_show_onboarding", true));
        // The role and sports picked on earlier pages stay on the activity after it finishes.
        assertEquals(app.onboarding.UserRole.PARENT, onboarding.userRole);
        assertEquals(List.of(app.onboarding.Sport.FOOTBALL), onboarding.selectedSports);
    }

    @Test
    public void unknownCountryAsksForConsentAndAcceptingACardGrantsIt() throws Exception {
        MainActivity main = StartApp.launch().get();
        // No SIM or network country: the web lookup fails here and the country stays "Unknown".
        for (int i = 0; i < 100 && !gdpr.GdprManager.countryDetected; i++) {
            // Up to 100 rounds of 50 ms, about 5 s, idling the main looper each time until the
            // country detection flag is set.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        SharedPreferences gdprPrefs = main.getSharedPreferences("GDPR_Manager", Context.MODE_PRIVATE);
        assertEquals("Unknown", gdprPrefs.getString("UserCountry", ""));
        // The consent fragment is found by its "gdprDialog" tag on the platform fragment manager.
        gdpr.ConsentDialogFragment consent = (gdpr.ConsentDialogFragment) main.getFragmentManager().findFragmentByTag("gdprDialog");
        assertTrue(consent.dialog.isShowing());
        TextView link = consent.dialog.findViewById(R.id.consent_mode_link);
        assertEquals("Show details", link.getText().toString());
        // The link switches between the short view and the detailed cards and changes its own
        // text; the detailed view lists an "App analytics" card.
        link.performClick();
        assertEquals("Show fewer details", link.getText().toString());
        List<String> cards = StartApp.visibleTexts(consent.dialog.getWindow().getDecorView());
        assertTrue(cards.toString(), cards.contains("App analytics"));

        // Accepting one card closes the dialog, grants "app_analytics" and stores
        // "HasNotSeenDialog" as false, proved by that key's default of true.
        consent.dialog.findViewById(R.id.consent_card_accept_button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(consent.dialog.isShowing());
        assertTrue(gdprPrefs.getBoolean("app_analytics", false));
        assertFalse(gdprPrefs.getBoolean("HasNotSeenDialog", true));
    }

    @Test
    public void aLookupReplyCutOffWhileReadLeavesTheCountryUnknown() {
        // Returns 'D' on the first read and throws SocketTimeoutException on every read after,
        // like a reply cut off after one byte.
        InputStream cutOff = new InputStream() {
            boolean sent;

            @Override
            public int read() throws IOException {
                if (sent) {
                    throw new SocketTimeoutException("Read timed out");
                }
                sent = true;
                return 'D';
            }
        };
        // readStream gives "Unknown" rather than the partial "D" or the exception.
        assertEquals("Unknown", gdpr.CountryCodeFetcher.readStream(new BufferedInputStream(cutOff)));
    }

    @Test
    public void simCountryOutsideTheEeaGrantsConsentWithoutADialog() {
        TelephonyManager telephony = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        // The SIM reports "us", and the stored country comes back as "US" in upper case.
        shadowOf(telephony).setSimCountryIso("us");
        MainActivity main = StartApp.launch().get();
        SharedPreferences gdprPrefs = main.getSharedPreferences("GDPR_Manager", Context.MODE_PRIVATE);
        assertEquals("US", gdprPrefs.getString("UserCountry", ""));
        // A country outside the EEA gets no consent dialog, and both "app_analytics" and the
        // ads_permission key are granted at once.
        assertEquals(null, main.getFragmentManager().findFragmentByTag("gdprDialog"));
        assertTrue(gdprPrefs.getBoolean("app_analytics", false));
        assertTrue(gdprPrefs.getBoolean(main.getString(R.string.ads_permission), false));
    }

    @Test
    public void aNewPolicyVersionWithdrawsEeaConsentAndAsksAgain() {
        SharedPreferences gdprPrefs = org.robolectric.RuntimeEnvironment.getApplication()
                .getSharedPreferences("GDPR_Manager", Context.MODE_PRIVATE);
        // Stores a user in "DE" who had consented under an older policy version string than the
        // app's current one.
        gdprPrefs.edit().putString("UserCountry", "DE").putString("currentGDPRVersion", "may_2018")
                .putBoolean("app_analytics", true).putBoolean("HasNotSeenDialog", false)
                .putStringSet("ApplicablePermissions", java.util.Set.of("app_analytics")).commit();
        MainActivity main = StartApp.launch().get();
        // The default here is true, so false proves the earlier consent was written back as
        // withdrawn.
        assertFalse(gdprPrefs.getBoolean("app_analytics", true));
        // The stored version moves to the current one, and the consent dialog shows again.
        assertEquals("dec_2021", gdprPrefs.getString("currentGDPRVersion", ""));
        gdpr.ConsentDialogFragment consent = (gdpr.ConsentDialogFragment) main.getFragmentManager().findFragmentByTag("gdprDialog");
        assertTrue(consent.dialog.isShowing());
    }
}
