/*
 * Names the owned-state preference for each ProProduct; owned builds the constant's name from the
 * product's name.
 */
package billing;

/**
 * Preference keys of the billing state. They are stored hex encoded and reversed, through
 * ProductPrices.encodedKeys.
 */
public enum PreferenceKey {
    OWNED_PRO_LEGACY("owned_pro_legacy"),
    OWNED_PRO_MONTHLY("owned_pro_monthly"),
    OWNED_PRO_YEARLY("owned_pro_yearly"),
    OWNED_PRO_PARENT("owned_pro_parent");

    public final String key;

    PreferenceKey(String key) {
        this.key = key;
    }

    public static PreferenceKey owned(ProProduct product) {
        // PRO_MONTHLY gives OWNED_PRO_MONTHLY; a product with no matching constant makes valueOf
        // throw IllegalArgumentException, so the two enums must keep matching names.
        return valueOf("OWNED_" + product.name());
    }
}
