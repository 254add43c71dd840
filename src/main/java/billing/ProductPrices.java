/*
 * Static billing state shared through the app. Owned flags are read and written in preferences,
 * each under the string encodedKeys holds for the product's PreferenceKey. ProductDetails records
 * are made on first request, one per product. Nothing here assigns preferences, defaultString or
 * encodedKeys.
 */
package billing;

import android.content.SharedPreferences;

import java.util.EnumMap;
import java.util.HashMap;

/**
 * The pro products' prices and owned state. Owned state is kept in the preferences under hex
 * encoded keys; a product counts as owned only after setPurchased marked it so.
 */
public final class ProductPrices {
    public static SharedPreferences preferences;
    /** Shown for a price the store has not given. */
    public static String defaultString;
    public static final HashMap<PreferenceKey, String> encodedKeys = new HashMap<>();
    private static final EnumMap<ProProduct, ProductDetails> details = new EnumMap<>(ProProduct.class);

    public static boolean isOwned(ProProduct product) {
        // The null check lets callers ask before preferences is set, and the answer is then false.
        return preferences != null && preferences.getBoolean(encodedKeys.get(PreferenceKey.owned(product)), false);
    }

    public static void setPurchased(ProProduct product, boolean owned) {
        // Needs preferences to be set first. apply writes in the background, but the in-memory
        // value that isOwned reads changes at once.
        preferences.edit().putBoolean(encodedKeys.get(PreferenceKey.owned(product)), owned).apply();
    }

    /** True when any pro product is owned. */
    public static boolean hasPremium() {
        // Stops at the first owned product, in ProProduct declaration order.
        for (ProProduct product : ProProduct.values()) {
            if (isOwned(product)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPurchased() {
        return hasPremium();
    }

    /** No store gives prices here, so every product shows the default text. */
    public static String getPrice(ProProduct product) {
        return defaultString;
    }

    public static String formatPrice(ProProduct product) {
        return getPrice(product);
    }

    /**
     * synchronized makes concurrent first calls for a product share one record instead of each
     * creating its own.
     */
    public static synchronized ProductDetails getDetails(ProProduct product) {
        ProductDetails productDetails = details.get(product);
        if (productDetails == null) {
            // A new record starts with zero trial days and zero discount, not renewing, not
            // cancelled and with no expiry date.
            productDetails = new ProductDetails(product);
            details.put(product, productDetails);
        }
        return productDetails;
    }
}
