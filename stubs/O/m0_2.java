// Stand-in for the audio-attributes helper of API 29 and above.
package O;

import android.media.AudioAttributes;

public final class m0_2 {
    public static void i(AudioAttributes.Builder builder) {
        builder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL);
    }
}
