// Stand-in for the on-device text classifier model: no model can run here, so it predicts nothing.
package app.fontfiles;

public final class FontMatcher {
    private FontMatcher() {
    }

    /** No prediction: null. */
    public static String[] predict(int count, float[][] features, String[] texts) {
        return null;
    }
}
