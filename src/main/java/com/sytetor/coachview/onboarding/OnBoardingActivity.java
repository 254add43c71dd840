/*
 * Runs onboarding one page at a time by replacing a single fragment in onboarding_pager.
 * currentPage is the only position state, and it is saved and restored across recreation. While
 * showProPage is true the last page is the plans page, so Next there hands selectedProduct to
 * OnBoardingClickListener kind 2 instead of moving on. Every exit path calls completeOnboarding
 * before finish.
 */
package com.sytetor.coachview.onboarding;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import analytics.Analytics;

import app.onboarding.OnBoardingClickListener;
import app.onboarding.OnBoardingPageFragment;
import app.onboarding.OnBoardingPagerAdapter;
import app.onboarding.Sport;
import app.onboarding.UserRole;

import androidx.appcompat.app.AppCompatActivity;

import billing.ProProduct;
import billing.ProductPrices;

import com.sytetor.coachview.R;

import java.util.ArrayList;

/**
 * Onboarding pages shown one at a time in onboarding_pager: welcome, role, sports and, while
 * the user has no premium, the plans. Next moves on once a role is chosen; on the plans page it
 * starts the purchase of the chosen plan. Skip, the last page or a purchase end onboarding.
 */
public class OnBoardingActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Stays NONE until the role page sets a choice; while it is NONE, Next stays disabled on page
     * 1.
     */
    public UserRole userRole = UserRole.NONE;
    public final ArrayList<Sport> selectedSports = new ArrayList<>();
    public boolean showProPage;
    /**
     * Stays null until a plan is chosen; Next on the plans page does nothing while it is null.
     */
    public ProProduct selectedProduct;
    public OnBoardingPagerAdapter pagerAdapter;
    public int currentPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        showProPage = !ProductPrices.hasPremium();
        pagerAdapter = new OnBoardingPagerAdapter(this, this);
        // The purchase progress overlay starts hidden.
        findViewById(R.id.upgrade_dialog_progress_layout).setVisibility(View.GONE);
        findViewById(R.id.onboarding_next).setOnClickListener(view -> continueOnboarding());
        findViewById(R.id.onboarding_skip).setOnClickListener(view -> {
            completeOnboarding();
            finish();
        });
        findViewById(R.id.onboarding_terms).setOnClickListener(new OnBoardingClickListener(this, 0));
        findViewById(R.id.onboarding_privacy).setOnClickListener(new OnBoardingClickListener(this, 1));
        // A recreated activity resumes on the saved page instead of the welcome page.
        showPage(savedInstanceState == null ? 0 : savedInstanceState.getInt("pager_pos_key", 0));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("pager_pos_key", currentPage);
        super.onSaveInstanceState(outState);
    }

    /** Shows the page at position; the role page keeps Next off until a role is chosen. */
    public final void showPage(int position) {
        currentPage = position;
        OnBoardingPageFragment page = (OnBoardingPageFragment) pagerAdapter.createFragment(position);
        // replace drops the previous page fragment, so only one page is ever attached under the
        // tag onboarding_page.
        getSupportFragmentManager().beginTransaction().replace(R.id.onboarding_pager, page, "onboarding_page").commit();
        // Example: page 1 with no role disables Next; any other page, or page 1 with a role,
        // enables it.
        setRoleSelected(position != 1 || userRole != UserRole.NONE);
    }

    public final void setRoleSelected(boolean selected) {
        findViewById(R.id.onboarding_next).setEnabled(selected);
    }

    public final void selectProduct(ProProduct product) {
        selectedProduct = product;
    }

    /** The next page; on the plans page the purchase of the selected plan; after the last, the end. */
    public final void continueOnboarding() {
        // The last page counts as the plans page only while showProPage is true; otherwise control
        // falls through and onboarding ends.
        if (showProPage && currentPage == pagerAdapter.getItemCount() - 1) {
            if (selectedProduct != null) {
                // The click handler is run directly with a null view.
                new OnBoardingClickListener(this, 2).onClick(null);
            }
            return;
        }
        // Example: with 4 pages, Next on page 2 shows page 3.
        if (currentPage + 1 < pagerAdapter.getItemCount()) {
            showPage(currentPage + 1);
            return;
        }
        completeOnboarding();
        finish();
    }

    /** Onboarding is not shown again; the chosen role and sports are logged. */
    public final void completeOnboarding() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putBoolean("needs_to_show_onboarding", false);
        editor.apply();
        Analytics.logEvent(this, "onboarding", "user_role", userRole.name());
        for (Sport sport : selectedSports) {
            Analytics.logEvent(this, "onboarding", "sport_selected", sport.name());
        }
        // RESULT_OK is set on every completion, Skip included.
        setResult(RESULT_OK);
    }

    /** Premium bought elsewhere removes the plans page; onboarding ends if it was showing. */
    public final void refreshBillingState() {
        showProPage = !ProductPrices.hasPremium();
        // The item count is read after showProPage changes; if the current page is now past the
        // end, onboarding ends.
        if (currentPage >= pagerAdapter.getItemCount()) {
            completeOnboarding();
            finish();
        }
    }
}
