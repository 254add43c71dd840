// Stand-in for the audio-attributes helper of API 32 and above.
package H0;

import android.media.AudioAttributes;

public final class m_2 {
    public static void e(AudioAttributes.Builder builder) {
        builder.setSpatializationBehavior(AudioAttributes.SPATIALIZATION_BEHAVIOR_AUTO);
    }
}
