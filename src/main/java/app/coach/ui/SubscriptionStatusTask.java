/*
 * Runnable that renders the upgrade screen's purchase state for kind 0; any other kind shows a
 * dialog that closes the screen. Kind 0 checks ownership in order. A PRO_LEGACY or PRO_PARENT
 * purchase disables the button under a fixed label. No subscription builds a list of offer rows.
 * An owned monthly or yearly subscription shows its renewal or expiry text plus a manage button.
 * Every branch rewrites the same header, button and container views.
 */
package app.coach.ui;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import billing.ProProduct;
import billing.ProductDetails;
import billing.ProductPrices;

import com.sytetor.coachview.CoachViewApplication;
import com.sytetor.coachview.ProUpgradeActivity;
import com.sytetor.coachview.R;

import config.FeatureFlags;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class SubscriptionStatusTask implements Runnable {
    public final int kind;
    public final ProUpgradeActivity activity;

    public SubscriptionStatusTask(ProUpgradeActivity proUpgradeActivity, int kind) {
        this.kind = kind;
        this.activity = proUpgradeActivity;
    }

    @Override
    public final void run() {
        ProUpgradeActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                int defaultValue = ProUpgradeActivity.DEFAULT_VALUE;
                activity.getClass();
                ProProduct legacyProduct = ProProduct.PRO_LEGACY;
                // Either one-time product wins over any subscription. 4 is View.INVISIBLE, which
                // keeps the header's space, and 8 is GONE.
                if (ProductPrices.isOwned(legacyProduct) || ProductPrices.isOwned(ProProduct.PRO_PARENT)) {
                    activity.findViewById(R.id.upgradeHeaderText).setVisibility(4);
                    activity.findViewById(R.id.subscription_details_container).setVisibility(8);
                    Button button = (Button) activity.findViewById(R.id.upgradeButton);
                    button.setVisibility(0);
                    button.setEnabled(false);
                    // The button stays visible but disabled, so it serves only as a label.
                    button.setText(2132017646);
                    return;
                }
                ProProduct monthlyProduct = ProProduct.PRO_MONTHLY;
                ProProduct yearlyProduct = ProProduct.PRO_YEARLY;
                // The nested checks enter the offer list only when neither monthly nor yearly is
                // owned. Otherwise control falls through to the status section below.
                if (!ProductPrices.isOwned(monthlyProduct)) {
                    if (!ProductPrices.isOwned(yearlyProduct)) {
                        TextView textView = (TextView) activity.findViewById(R.id.upgradeHeaderText);
                        String headerText;
                        // With subscriptions on, the header quotes the yearly trial length,
                        // switching to a no-trial string when trialDays is 0. With them off, it
                        // quotes the legacy product's price.
                        if (FeatureFlags.getBoolean("android_is_showing_subscriptions")) {
                            int trialDays = ProductPrices.getDetails(yearlyProduct).trialDays;
                            headerText = activity.getString(2132017723, trialDays);
                            if (trialDays == 0) {
                                headerText = activity.getString(2132017725);
                            }
                        } else {
                            headerText = activity.getString(2132017722, ProductPrices.getPrice(legacyProduct));
                        }
                        textView.setText(headerText);
                        // The upgrade button is hidden while offer rows are listed.
                        activity.findViewById(R.id.upgradeButton).setVisibility(8);
                        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService("layout_inflater");
                        LinearLayout container = (LinearLayout) activity.findViewById(R.id.subscription_details_container);
                        container.setVisibility(0);
                        // Clearing first keeps rows from piling up when this task runs again.
                        container.removeAllViews();
                        // Each of the three flags adds one row on its own, in monthly, yearly,
                        // lifetime order. With all three off, the container is visible but empty.
                        if (FeatureFlags.getBoolean("android_is_showing_subscriptions")) {
                            if (FeatureFlags.getBoolean("android_show_monthly_sub")) {
                                ConstraintLayout monthlyRow = new ConstraintLayout(activity);
                                // Every row inflates the same layout into a fresh ConstraintLayout
                                // before bindFeatureRow fills it. Only the lifetime and legacy
                                // rows pass a second string.
                                layoutInflater.inflate(2131558578, monthlyRow);
                                activity.bindFeatureRow(monthlyRow, monthlyProduct, activity.getString(2132017455), null);
                                container.addView(monthlyRow);
                            }
                            if (FeatureFlags.getBoolean("android_show_yearly_sub")) {
                                ConstraintLayout yearlyRow = new ConstraintLayout(activity);
                                layoutInflater.inflate(2131558578, yearlyRow);
                                activity.bindFeatureRow(yearlyRow, yearlyProduct, activity.getString(2132017728), null);
                                container.addView(yearlyRow);
                            }
                            if (FeatureFlags.getBoolean("android_show_lifetime_sub")) {
                                ConstraintLayout lifetimeRow = new ConstraintLayout(activity);
                                layoutInflater.inflate(2131558578, lifetimeRow);
                                activity.bindFeatureRow(lifetimeRow, ProProduct.PRO_PARENT, activity.getString(2132017402), activity.getString(2132017197));
                                container.addView(lifetimeRow);
                                return;
                            }
                            return;
                        }
                        // With subscriptions switched off, only the legacy product is offered.
                        ConstraintLayout legacyRow = new ConstraintLayout(activity);
                        layoutInflater.inflate(2131558578, legacyRow);
                        activity.bindFeatureRow(legacyRow, legacyProduct, activity.getString(2132017402), activity.getString(2132017197));
                        container.addView(legacyRow);
                        return;
                    }
                }
                TextView statusView = (TextView) activity.findViewById(R.id.upgradeHeaderText);
                // Monthly takes priority when both subscriptions are owned.
                ProProduct activeProduct = monthlyProduct;
                if (!ProductPrices.isOwned(monthlyProduct)) {
                    activeProduct = ProductPrices.isOwned(yearlyProduct) ? yearlyProduct : null;
                }
                // This section is reached only after monthly or yearly was found owned, so
                // activeProduct names that product.
                ProductDetails details = ProductPrices.getDetails(activeProduct);
                String statusText;
                if (details.cancelled) {
                    Date date = new Date();
                    // Remaining time is counted in whole seconds, and the largest unit with an
                    // amount of at least one is shown, in singular form when the amount is exactly
                    // 1. Example: 90000 seconds gives 1 day, 7200 gives 2 hours, and 45 gives 45
                    // seconds.
                    long remaining = (details.expiryDate.getTime() - date.getTime()) / 1000;
                    long days = remaining / 86400;
                    long hours = remaining / 3600;
                    long minutes = remaining / 60;
                    String unit;
                    long amount;
                    if (days >= 1) {
                        unit = days == 1 ? activity.getString(2132017270) : activity.getString(2132017271);
                        amount = days;
                    } else if (hours >= 1) {
                        unit = hours == 1 ? activity.getString(2132017388) : activity.getString(2132017389);
                        amount = hours;
                    } else if (minutes >= 1) {
                        unit = minutes == 1 ? activity.getString(2132017453) : activity.getString(2132017454);
                        amount = minutes;
                    } else {
                        unit = remaining == 1 ? activity.getString(2132017601) : activity.getString(2132017603);
                        amount = remaining;
                    }
                    statusText = activity.getString(2132017647, Long.valueOf(amount), unit);
                } else {
                    // For a subscription that is not cancelled, the expiry date is formatted in
                    // English with a fixed pattern. One string is used when auto-renewal is off
                    // and another when it is on.
                    if (!details.autoRenewing) {
                        statusText = activity.getString(2132017639, new SimpleDateFormat("MMM d yyyy 'at' h:mm a", Locale.ENGLISH).format(details.expiryDate));
                    } else {
                        statusText = activity.getString(2132017524, new SimpleDateFormat("MMM d yyyy 'at' h:mm a", Locale.ENGLISH).format(details.expiryDate));
                    }
                }
                statusView.setText(statusText);
                ((CoachViewApplication) activity.getApplicationContext()).getClass();
                String manageUrl;
                // The store-management link depends on getVersion. Value 2 selects a fixed
                // subscriptions page, and any other value builds a link that includes the product
                // sku and the package name.
                if (CoachViewApplication.getVersion() == 2) {
                    manageUrl = "https://www.amazon.com/gp/mas/your-account/myapps/yoursubscriptions";
                } else {
                    manageUrl = "https://play.google.com/store/account/subscriptions?sku=" + activeProduct.sku + "&package=com.sytetor.coachview";
                }
                Button manageButton = (Button) activity.findViewById(R.id.upgradeButton);
                manageButton.setVisibility(0);
                manageButton.setText(2132017428);
                // Re-enabled because the restore flow in UpgradeClickListener disables this same
                // button. ActionClickListener3 with action 2 then receives the link.
                manageButton.setEnabled(true);
                manageButton.setOnClickListener(new ActionClickListener3(activity, 2, manageUrl));
                // The offer container is hidden in this branch.
                activity.findViewById(R.id.subscription_details_container).setVisibility(8);
                return;
            }
            default: {
                int defaultValue = ProUpgradeActivity.DEFAULT_VALUE;
                // DialogActionListener kind 0 finishes this activity when the neutral button is
                // pressed.
                new AlertDialog.Builder(activity, 2132082690).setTitle(2132017399).setMessage(2132017398).setNeutralButton(2132017530, new DialogActionListener(0, activity)).show();
                return;
            }
        }
    }
}
