/*
 * One fragment class renders every onboarding page. onCreate reads the page index from the
 * arguments, and onCreateView inflates a different layout for each index: page 1 asks for the
 * role, page 2 lists sports and page 3 shows plans. The plan page has two forms, chosen by a
 * feature flag: three plan buttons or a single legacy price. onCreateView also caches the host
 * activity. onResume later reads that activity's userRole, which the page 1 listener sets, to fill
 * the role-dependent text on pages 2 and 3.
 */
package app.onboarding;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytetor.coachview.R;
import com.sytetor.coachview.onboarding.OnBoardingActivity;
import com.google.android.gms.internal.measurement.J0_2;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import billing.ProProduct;
import billing.ProductPrices;
import actions.ButtonClickListener;
import app.coach.ui.ActionClickListener3;
import config.FeatureFlags;
import app.folders.ListAdapter;
import text.StringUtils;

import codeless.ViewUtils;

public class OnBoardingPageFragment extends Fragment {
    /**
     * Set in onCreateView; RoleCheckListener, SkipClickListener and onResume all reach the
     * activity through this field.
     */
    public OnBoardingActivity activity;
    /**
     * Stays 0 when the fragment has no arguments, which gives the default layout.
     */
    public int pagerPosition;

    @Override
    public final void onResume() {
        // Sets the flag that the fragment manager checks after onResume, so it does not report a
        // missing superclass call; the base method itself is not called.
        this.mCalled = true;
        UserRole userRole = this.activity.userRole;
        // Page 2 message by role: COACH, PARENT and STUDENT each pick their own string, while NONE
        // keeps the empty string.
        if (this.pagerPosition == 2) {
            int ordinal = userRole.ordinal();
            String message = "";
            if (ordinal != 0) {
                if (ordinal == 1) {
                    message = getContext().getString(2132017633);
                } else if (ordinal == 2) {
                    message = getContext().getString(2132017634);
                }
            } else {
                message = getContext().getString(2132017632);
            }
            TextView textView = (TextView) this.mView.findViewById(R.id.pager_4_message);
            // The text is set only when the inflated layout contains this view.
            if (textView != null) {
                textView.setText(message);
                return;
            }
            return;
        }
        if (this.pagerPosition == 3) {
            TextView actionText = (TextView) this.mView.findViewById(R.id.professional_action_text);
            int ordinal = userRole.ordinal();
            // Role to text: PARENT (1) and STUDENT (2) each get their own string, and COACH and
            // NONE share the third.
            actionText.setText(ordinal != 1 ? ordinal != 2 ? getString(2132017541) : getString(2132017543) : getString(2132017542));
        }
    }

    /**
     * Binds one plan button: its product, its click action, and a label with the title (string titleId)
     * in one size and an optional detail line (format detailFormatId) in a second size.
     */
    public final void bindPlanButton(View view, Button button, int titleId, int detailFormatId) {
        // These two pixel sizes become the absolute text sizes of the title line and the detail
        // line of the button label.
        int titleSize = this.getResources().getDimensionPixelSize(2131166065);
        int detailSize = this.getResources().getDimensionPixelSize(2131166053);
        String title = this.getResources().getString(titleId);
        String detail = "";
        ProProduct proProduct;
        // The button id picks the product: monthly, annual, or PRO_PARENT for any other button
        // (here the lifetime button).
        switch (button.getId()) {
            case R.id.onboarding_button_monthly:
                proProduct = ProProduct.PRO_MONTHLY;
                // With the flag off, the monthly button is hidden and detail stays empty, so the
                // label is the title alone.
                if (FeatureFlags.getBoolean("android_show_monthly_sub")) {
                    String monthlyDetail = this.getResources().getString(detailFormatId, ProductPrices.getPrice(proProduct));
                    TextView textView = (TextView) view.findViewById(R.id.monthly_price);
                    Object[] objArr = new Object[1];
                    // Keeps only digits, dots and commas, then turns commas into dots. Example:
                    // "$4,99" becomes "4.99", and 4.99 × 12 = 59.88 is then formatted as currency
                    // in the default locale.
                    String plainPrice = ProductPrices.getPrice(proProduct).replaceAll("[^\\d.,]", "").replace(",", ".");
                    try {
                        // monthly price extrapolated to a full year
                        double d = Double.parseDouble(plainPrice) * 12.0d;
                        objArr[0] = NumberFormat.getCurrencyInstance(Locale.getDefault()).format(d) + "\n";
                        detail = getString(2132017726, objArr);
                    } catch (Exception unused) {
                    }
                    // If parsing or formatting throws, detail is still empty here, so the price
                    // view is cleared.
                    textView.setText(detail);
                    // The button's detail line is the monthly price in detailFormatId, whether or
                    // not the yearly figure worked out.
                    detail = monthlyDetail;
                } else {
                    view.findViewById(R.id.monthly_button).setVisibility(8);
                }
                break;
            case R.id.onboarding_button_annual:
                {
                    Object[] objArr2 = new Object[2];
                    proProduct = ProProduct.PRO_YEARLY;
                    // The discount comes from the product details and is read before the try, so
                    // the fallback strings can still use it.
                    int discount = ProductPrices.getDetails(proProduct).discount;
                    String annualText;
                    try {
                        String price = ProductPrices.getPrice(proProduct);
                        objArr2[0] = discount;
                        objArr2[1] = price;
                        annualText = getString(2132017724, objArr2);
                        // A zero discount switches to a string that shows only the price.
                        if (discount == 0) {
                            annualText = getString(2132017726, price);
                        }
                    } catch (Exception unused2) {
                        annualText = getString(2132017723, discount);
                        if (discount == 0) {
                            annualText = getString(2132017725);
                        }
                    }
                    ((TextView) view.findViewById(R.id.annual_price)).setText(annualText);
                    break;
                }
            default:
                proProduct = ProProduct.PRO_PARENT;
                // With the lifetime flag on, the pricing message shows the price; with it off, the
                // lifetime button is hidden.
                if (FeatureFlags.getBoolean("android_show_lifetime_sub")) {
                    String price = ProductPrices.getPrice(proProduct);
                    ((TextView) view.findViewById(R.id.pro_pricing_message)).setText(price);
                    break;
                }
                view.findViewById(R.id.lifetime_button).setVisibility(8);
                break;
        }
        // Each plan button gets the same kind of listener, differing only in the product chosen
        // above.
        button.setOnClickListener(new ActionClickListener3(this, 10, proProduct));
        // Only the monthly branch ever sets detail, so the annual and lifetime labels take this
        // title-only path.
        if (detail.isEmpty()) {
            SpannableString spannableString = new SpannableString(title);
            spannableString.setSpan(new AbsoluteSizeSpan(titleSize), 0, title.length(), 0);
            button.setText(spannableString);
            return;
        }
        SpannableString spannableString2 = new SpannableString(StringUtils.concat(title, "\n", detail));
        spannableString2.setSpan(new AbsoluteSizeSpan(titleSize), 0, title.length(), 0);
        // The detail span starts one past the title to skip the newline. Example: with the title
        // "Monthly" (7 chars), the title span covers 0–7, the newline sits at 7 and the detail
        // span runs from 8 to the end.
        spannableString2.setSpan(new AbsoluteSizeSpan(detailSize), title.length() + 1, spannableString2.toString().length(), 0);
        button.setText(spannableString2);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle bundle2 = this.mArguments;
        if (bundle2 != null) {
            // The key is written by OnBoardingPagerAdapter.createFragment.
            this.pagerPosition = bundle2.getInt("pager_pos_key");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Cached before any listener is built or onResume runs, since they read it through this
        // field.
        this.activity = (OnBoardingActivity) getActivity();
        View viewInflate;
        // Position 0 and any position above 3 inflate the same default layout.
        if (this.pagerPosition != 0) {
            if (this.pagerPosition == 1) {
                // The role radio group writes the chosen role into the activity through
                // RoleCheckListener.
                viewInflate = layoutInflater.inflate(2131558572, viewGroup, false);
                ((RadioGroup) viewInflate.findViewById(R.id.choicesRadio)).setOnCheckedChangeListener(new RoleCheckListener(this, viewInflate));
            } else if (this.pagerPosition == 2) {
                viewInflate = layoutInflater.inflate(2131558570, viewGroup, false);
                RecyclerView recyclerView = (RecyclerView) viewInflate.findViewById(R.id.sports_recycler_view);
                // Sport has 12 entries, so the loop runs i from 1 to 11. For each i it builds a
                // name from i and the prefix "sport_" and looks that name up as a string resource
                // at runtime; the last entry, NONE, gets no row.
                int length = Sport.values().length - 1;
                ArrayList sportNames = new ArrayList();
                for (int i2 = 1; i2 <= length; i2++) {
                    sportNames.add(getString(this.getResources().getIdentifier(J0_2.j(i2, "sport_"), "string", this.getContext().getPackageName())));
                }
                recyclerView.setLayoutManager(new LinearLayoutManager(1));
                // The activity's selectedSports is passed to the adapter, and SportClickListener
                // updates that same list, so choices are kept on the activity rather than in this
                // fragment.
                recyclerView.setAdapter(new ListAdapter(this, getContext(), sportNames, ((OnBoardingActivity) getActivity()).selectedSports));
            } else if (this.pagerPosition == 3) {
                // The feature flag chooses between the three-plan layout and the single
                // legacy-price layout.
                if (FeatureFlags.getBoolean("android_is_showing_subscriptions")) {
                    viewInflate = layoutInflater.inflate(2131558571, viewGroup, false);
                    bindPlanButton(viewInflate, (Button) viewInflate.findViewById(R.id.onboarding_button_monthly), 2132017455, 2132017456);
                    bindPlanButton(viewInflate, (Button) viewInflate.findViewById(R.id.onboarding_button_annual), 2132017654, 2132017730);
                    bindPlanButton(viewInflate, (Button) viewInflate.findViewById(R.id.onboarding_button_lifetime), 2132017402, 2132017403);
                    // SkipClickListener runs the same steps for type 1 and type 0.
                    viewInflate.findViewById(R.id.button_skip).setOnClickListener(new SkipClickListener(this, 1));
                } else {
                    // The legacy layout shows the PRO_LEGACY price in pro_pricing_message.
                    viewInflate = layoutInflater.inflate(2131558568, viewGroup, false);
                    ((TextView) viewInflate.findViewById(R.id.pro_pricing_message)).setText(getString(2132017403, new Object[]{ProductPrices.getPrice(ProProduct.PRO_LEGACY)}));
                    ((Button) viewInflate.findViewById(R.id.button_get_started)).setOnClickListener(new ButtonClickListener(17, this));
                    viewInflate.findViewById(R.id.button_skip).setOnClickListener(new SkipClickListener(this, 0));
                }
            } else {
                viewInflate = layoutInflater.inflate(2131558567, viewGroup, false);
            }
        } else {
            viewInflate = layoutInflater.inflate(2131558567, viewGroup, false);
        }
        ViewUtils.applyInsets(viewInflate, Boolean.TRUE, Boolean.FALSE, Boolean.TRUE, Boolean.TRUE);
        return viewInflate;
    }
}
