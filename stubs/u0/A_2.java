// Stands in for the video player. No renderer is rebuilt: it shows no pictures, but it takes a
// media item, learns its duration from MediaMetadataRetriever, keeps a position that advances with
// the main looper's clock at the set speed, and reports state changes to its listeners.
package u0;

import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.FileNotFoundException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import n0.K_2;
import n0.L_2;
import player.PlayerState;
import player.PlayerStatus;
import trackselection.TrackParams;

/**
 * Playback states are 1 idle, 2 preparing, 3 ready and 4 ended. Repeat mode 0 stops at the end;
 * any other mode starts over. Events are delivered on the main looper.
 */
public final class A_2 extends player.PlaybackState implements n0.M_2, app.media.PlaybackState,
        app.media.PlayerBase, app.player.PlaybackState, media.PlaybackState, player.PlayerBase,
        playback.PlaybackState {

    /** Playback info: the playback parameters (o). */
    public static final class Info {
        public n0.H_2 o = n0.H_2.DEFAULT;
    }

    /** The player's listeners. */
    public static final class Listeners {
        public final CopyOnWriteArrayList<K_2> list = new CopyOnWriteArrayList<>();

        public void a(K_2 listener) {
            list.addIfAbsent(listener);
        }

        public void b(K_2 listener) {
            list.remove(listener);
        }

        /** Sends the event to every listener. */
        public void e(int eventFlag, s_2 event) {
            for (K_2 listener : list) {
                event.a(listener);
            }
        }
    }

    public final Listeners m = new Listeners();
    public final Info C0 = new Info();
    /** The video's size, from its metadata. */
    public q0.p_2 t0 = new q0.p_2(0, 0);
    /** Whether silence is skipped. */
    public boolean v0;

    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable endTask = this::onEndReached;
    public n0.y_2 mediaItem;
    public n0.S_2 timeline = n0.S_2.a;
    public int playbackState = 1;
    public boolean playWhenReady;
    public boolean released;
    public int repeatMode;
    public e0_2 seekParameters = e0_2.c;
    public TrackParams trackParams = TrackParams.DEFAULT;
    public long durationMs;
    /** Position when the clock last started or stopped. */
    public long basePositionMs;
    /** Clock time when playback last started, or -1 while it is not running. */
    public long baseClockMs = -1;

    public A_2(n_2 builder) {
        this.context = builder.context;
    }

    /** Sets the media item to play. */
    public void w(n0.y_2 item) {
        mediaItem = item;
        timeline = new n0.S_2(item);
        durationMs = 0;
        rebase(0);
    }

    /** Prepares: the duration and size are read on the main looper, then the player is ready. */
    public void X() {
        if (released || playbackState != 1 || mediaItem == null) {
            return;
        }
        playbackState = 2;
        sync();
        each(listener -> listener.s(2));
        each(listener -> listener.h(true));
        handler.post(this::load);
    }

    public void load() {
        if (released || playbackState != 2) {
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            setDataSource(retriever);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            durationMs = duration == null ? 0 : Long.parseLong(duration);
            int width = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int rotation = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            t0 = rotation % 180 == 0 ? new q0.p_2(width, height) : new q0.p_2(height, width);
        } catch (Exception e) {
            int code = e instanceof FileNotFoundException ? 2005 : e instanceof SecurityException ? 2006 : 2000;
            n0.G_2 error = new n0.G_2("Source error", e, code);
            playbackState = 1;
            sync();
            each(listener -> listener.D(error));
            each(listener -> listener.s(1));
            return;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing to free.
            }
        }
        boolean wasPlaying = p();
        basePositionMs = Math.min(basePositionMs, durationMs);
        playbackState = 3;
        rebase(basePositionMs);
        n0.d0_2 size = new n0.d0_2(t0.a, t0.b);
        if (!size.equals(n0.d0_2.d)) {
            each(listener -> listener.A(size));
        }
        each(listener -> listener.s(3));
        each(listener -> listener.h(false));
        if (wasPlaying != p()) {
            each(listener -> listener.F(p()));
        }
    }

    /** A raw resource given without the package (android.resource:///id) gets this package. */
    public void setDataSource(MediaMetadataRetriever retriever) {
        Uri uri = mediaItem.uri;
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            retriever.setDataSource(uri.getPath());
            return;
        }
        if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme) && TextUtils.isEmpty(uri.getAuthority())) {
            uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + uri.getLastPathSegment());
        }
        retriever.setDataSource(context, uri);
    }

    public static int parseInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void onEndReached() {
        if (!p()) {
            return;
        }
        if (repeatMode != 0) {
            L_2 oldPosition = new L_2(0, durationMs);
            rebase(0);
            L_2 newPosition = new L_2(0, 0);
            each(listener -> listener.n(0, oldPosition, newPosition));
            return;
        }
        playbackState = 4;
        rebase(durationMs);
        each(listener -> listener.s(4));
        each(listener -> listener.F(false));
    }

    /** Restarts the clock from positionMs and schedules the end of the video. */
    public void rebase(long positionMs) {
        basePositionMs = positionMs;
        baseClockMs = p() ? SystemClock.uptimeMillis() : -1;
        handler.removeCallbacks(endTask);
        if (p() && durationMs > 0) {
            handler.postDelayed(endTask, (long) Math.ceil((durationMs - positionMs) / C0.o.a));
        }
        sync();
    }

    public void sync() {
        status = playbackState >= 3 ? PlayerStatus.PREPARED : PlayerStatus.IDLE;
        if (playbackState == 1) {
            state = PlayerState.IDLE;
        } else if (playbackState == 4) {
            state = PlayerState.ENDED;
        } else {
            state = p() ? PlayerState.PLAYING : PlayerState.PAUSED;
        }
    }

    public void each(Consumer<K_2> event) {
        for (K_2 listener : m.list) {
            event.accept(listener);
        }
    }

    /** Current position in milliseconds. */
    public long I() {
        if (baseClockMs < 0) {
            return basePositionMs;
        }
        long position = basePositionMs + (long) ((SystemClock.uptimeMillis() - baseClockMs) * C0.o.a);
        return durationMs > 0 ? Math.min(position, durationMs) : position;
    }

    /** Duration in milliseconds, 0 until known. */
    public long N() {
        // Gives 0 while the duration is unknown, where ExoPlayer's getDuration gives C.TIME_UNSET.
        return durationMs;
    }

    /** Whether it plays once ready. */
    public boolean O() {
        return playWhenReady;
    }

    public int P() {
        return playbackState;
    }

    /** Releases the player; it reports nothing more. */
    public void Y() {
        basePositionMs = I();
        released = true;
        playbackState = 1;
        handler.removeCallbacksAndMessages(null);
        baseClockMs = -1;
        sync();
        m.list.clear();
    }

    /** Sets the repeat mode: 0 off, 1 one, 2 all. */
    public void e0(int mode) {
        // Listeners hear nothing of the new mode here, unlike ExoPlayer, which reports a repeat
        // mode change.
        repeatMode = mode;
    }

    public void f0(e0_2 parameters) {
        // These parameters are only stored: seeks here land exactly on the asked position, while
        // ExoPlayer uses them to adjust it.
        seekParameters = parameters;
    }

    /** Sets speed and pitch; the position keeps advancing from where it is. */
    public void d0(n0.H_2 parameters) {
        long position = I();
        // No playback-parameters event is sent here, while ExoPlayer tells its listeners of the
        // new speed.
        C0.o = parameters;
        rebase(position);
    }

    /** Sets play-when-ready with its reason. */
    public void l0(int reason, boolean play) {
        if (released || playWhenReady == play) {
            return;
        }
        boolean wasPlaying = p();
        long position = I();
        playWhenReady = play;
        rebase(position);
        each(listener -> listener.o(reason, play));
        if (wasPlaying != p()) {
            each(listener -> listener.F(p()));
        }
    }

    /** Throws when called off the main thread. */
    public void o0() {
        // Compares with the main looper only, while ExoPlayer compares with the application looper
        // it was built with.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    @Override
    public boolean p() {
        // Playback suppression is not considered here, though it also makes ExoPlayer's isPlaying
        // false.
        return playWhenReady && playbackState == 3 && !released;
    }

    /** Seeks in the item, clamped into the video once its duration is known. */
    public void r(int mediaItemIndex, long positionMs, boolean repeatingCurrentItem) {
        if (released) {
            return;
        }
        long oldPositionMs = I();
        long position = Math.max(0, positionMs);
        if (playbackState >= 3) {
            position = Math.min(position, durationMs);
        }
        boolean wasPlaying = p();
        boolean restarted = playbackState == 4 && position < durationMs;
        if (restarted) {
            // Goes straight back to ready in this stub; ExoPlayer passes through buffering after a
            // seek from the ended state.
            playbackState = 3;
        }
        rebase(position);
        L_2 oldPosition = new L_2(0, oldPositionMs);
        L_2 newPosition = new L_2(mediaItemIndex, position);
        each(listener -> listener.n(1, oldPosition, newPosition));
        if (restarted) {
            each(listener -> listener.s(3));
        }
        if (wasPlaying != p()) {
            each(listener -> listener.F(p()));
        }
    }

    @Override
    public void s(int command, long positionMs) {
        r(0, positionMs, false);
    }

    @Override
    public boolean i(int command) {
        return !released;
    }

    public n0.S_2 K() {
        return timeline;
    }

    /** No tracks are decoded here. */
    public n0.Z_2 L() {
        return n0.Z_2.EMPTY;
    }

    public int G() {
        return 0;
    }

    public int H() {
        return 0;
    }

    @Override
    public long currentPosition() {
        return I();
    }

    @Override
    public long getCurrentPosition() {
        return I();
    }

    @Override
    public long getPosition() {
        return I();
    }

    @Override
    public long getDuration() {
        return N();
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public boolean isPlaying() {
        return p();
    }

    @Override
    public void pause() {
        l0(1, false);
    }

    @Override
    public void play(int reason, boolean play) {
        l0(reason, play);
    }

    @Override
    public void checkThread() {
        o0();
    }

    @Override
    public void ensureReady() {
        o0();
    }

    @Override
    public void seek(int command, long positionMs) {
        s(command, positionMs);
    }

    @Override
    public void seekTo(int command, long positionMs) {
        s(command, positionMs);
    }

    @Override
    public void setRepeatMode(int mode) {
        e0(mode);
    }

    @Override
    public boolean isCommandAvailable(int command) {
        return i(command);
    }

    @Override
    public TrackParams getTrackParams() {
        return trackParams;
    }

    @Override
    public void setTrackParams(TrackParams params) {
        trackParams = params;
    }
}
