/*
 * Implements many unrelated callback, parser and factory interfaces in one class. The int type
 * picks the behaviour of the switch-based methods. The single source object is cast to whatever
 * collaborator each method needs, so an instance works only for the methods that match what its
 * source actually is. The stream methods read and skip over an InputStream. The parsers turn
 * caption service descriptors into format entries and MP4-boxed WebVTT into cues. The rest forward
 * to a callable, audio renderer, playback, barcode writer or event sink, or react to values
 * observed on the player screens.
 */
package app.journal;

import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.Observer;

import analytics.EventReceiver;
import audio.AudioEventTask;
import audio.AudioRenderer;
import barcode.BarcodeWriter;
import collections.FixedList;
import common.Setting;
import config.Config;
import cue.Cue;
import cue.CueBuilder;
import dash.DashPlayback;
import descriptor.Descriptor;
import events.EventSink;
import events.EventSinkImpl;
import fetcher.AssetFetcher;
import fetcher.Fetcher;
import fetcher.SearchButtonClickListener;
import imageheader.ByteSource;
import linear.Ean13Writer;
import loader.AngleShape;
import loader.AssetFetcherFactory;
import app.loader2.FileModelLoader;
import loader.LoaderRegistry;
import app.loader2.ModelLoader;
import loader.ModelLoaderFactory;
import loader.PlaybackPosition;
import app.loader2.UriResolver;
import matrix.BitGrid;
import app.network.CachingUrlLoader;
import app.support.TaggedDelegate;
import tasks.Task;
import app.tasks2.ThrowingContinuation;
import timesync.TimeSync;
import app.coachview.TutorialManager;

import com.sytetor.coachview.MainActivity;
import com.sytetor.coachview.PlayerActivity;
import com.sytetor.coachview.R;
import com.sytetor.coachview.VideoPlayButton;

import subtitle.ParseOptions;
import subtitle.SubtitleParser;
import subtitle.TimedCues;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import media.Analytics;
import media.FormatBuilder;
import media.MediaEntry;
import media.MimeTypeUtil;
import media.StringUtils;

import app.coach.ui.PlaybackFragment;
import app.coach.ui.PlayerControlsFragment;
import app.coach.ui.SortOrder;
import app.coach.ui.TutorialLayoutListener;
import app.coach.ui.TutorialType;

import util.ByteReader;
import util.Diagnostics;
import util.ResultConsumer;

import player.EventDispatcher;
import player.PlaybackState;
import player.PlayerStatus;

import session.SessionFactory;
import session.SessionPolicy;

import webvtt.CueParser;
import webvtt.CueSettings;

public final class ExtractorAdapter implements Observer, EventReceiver, SubtitleParser, ThrowingContinuation, ModelLoaderFactory, AssetFetcherFactory, UriResolver, BarcodeWriter, ByteSource {
    
    /**
     * Selects the branch in createRenderer, onChanged and the one-argument constructor; the other
     * methods ignore it.
     */
    public final int type;
    /**
     * Each method casts this to a different class, so calling a method whose cast does not match
     * the stored object throws ClassCastException.
     */
    public final Object source;

    public ExtractorAdapter(int type, Object source) {
        this.type = type;
        this.source = source;
    }

    public static SessionFactory create(Config config) {
        new Setting(22);
        new HashMap<>();
        throw null;
    }

    /** Reads a big-endian unsigned 16-bit value from the stream. */
    @Override
    public  int readUInt16() throws IOException {
        // The first byte read becomes the high byte, so bytes 0x12 then 0x34 give 0x1234.
        return  (((InputStream)(source)).read() << 8 & 0xFF00) | (((InputStream)(source)).read() & 0xFF);
    }

    
    /**
     * Only activation is handled; a false flag leaves the tutorial manager unchanged.
     */
    public void onFlagChanged(int tutorialType, boolean isActive) {
        TutorialManager tutorialManager = (TutorialManager) (source);
        if (isActive) {
            tutorialManager.add(tutorialType);
        }
    }

    @Override
    public  Fetcher openAsset(
            AssetManager assets, String path) {
        return new AssetFetcher(assets, path, 1);
    }

    @Override
    public final int readUInt8() throws IOException {
        // Returns InputStream.read as is, so end of stream yields -1 rather than a byte value.
        return ((InputStream)(source)).read();
    }

    public SessionPolicy getDefaultState(MediaEntry mode) {
        return SessionPolicy.DEFAULT;
    }

    @Override
    public  Fetcher fetch(Uri uri) {
        return new SearchButtonClickListener(1, uri, (ContentResolver)(source));
    }

    /**
     * Walks a tag, length, body sequence of descriptors. It replaces the source list with the
     * entries of a caption service descriptor, and if several are present, the last one wins. With
     * none, the source list is returned unchanged.
     */
    public List parseCaptionTracks(Descriptor list) {
        ByteReader byteReader = new ByteReader((byte[]) list.data);
        List list1 = (FixedList) source;
        while (byteReader.bytesLeft() > 0) {
            int descriptorTag = byteReader.readUnsignedByte();
            // The length byte counts from just after itself. Jumping here after each descriptor
            // skips unread or unknown bytes.
            int nextPosition = byteReader.readUnsignedByte() + byteReader.position;
            // Caption service descriptor
            if (descriptorTag == 134) {
                List ceaSpecData = new ArrayList();
                // Only the low 5 bits hold the number of services, so at most 31 entries are
                // built.
                int serviceCount = byteReader.readUnsignedByte() & 31;
                
                for (int i = 0; i < serviceCount; i++) {
                    String captionServiceLanguage = byteReader.readString(3, StandardCharsets.UTF_8);
                    int serviceFlags = byteReader.readUnsignedByte();
                    // The high flag bit chooses the 708 form and its channel from the low 6 bits.
                    // For example, flags 0x85 give a digital service on channel 5, while any flags
                    // with the high bit clear use the 608 type with channel 1.
                    boolean isDigitalCc = (serviceFlags & 0x80) != 0;
                    String captionMimeType;

                    int accessibilityChannel;
                    if (isDigitalCc) {
                        accessibilityChannel = serviceFlags & 0x3F;
                        captionMimeType = "application/cea-708";
                    } else {
                        accessibilityChannel = 1;
                        captionMimeType = "application/cea-608";
                    }
                    byte aspectFlags = (byte) byteReader.readUnsignedByte();
                    // One byte follows the aspect byte and is not used.
                    byteReader.skipBytes(1);
                    List<byte[]> initializationData = null;
                    if (isDigitalCc) {
                        // Only digital services get initialization data: a single byte that is 1
                        // when bit 0x40 of the aspect byte is set, otherwise 0.
                        boolean cea708IsWideAspectRatio = (aspectFlags & 64) != 0;
                        initializationData =  Collections.singletonList(cea708IsWideAspectRatio ? new byte[]{1} : new byte[]{0});
                    }
                    FormatBuilder captionFormat = new FormatBuilder();
                    captionFormat.mimeType = MimeTypeUtil.normalize(captionMimeType);
                    captionFormat.language = captionServiceLanguage;
                    captionFormat.accessibilityChannel = accessibilityChannel;
                    captionFormat.initializationData = initializationData;
                    ceaSpecData.add(new Analytics(captionFormat));
                }
                list1 = ceaSpecData;
            }
            byteReader.setPosition(nextPosition);
        }
        return list1;
    }

    @Override
    public void parseMp4Webvtt(byte[] bytes, int offset, int length, ParseOptions options, ResultConsumer output) {
        // The shared reader is limited to offset + length, so bytes past the given range are never
        // read. Every box in range becomes at most one cue of a single result.
        Cue cue;
        ((ByteReader) source).reset(length + offset, bytes);
        ((ByteReader) source).setPosition(offset);
        ArrayList cues = new ArrayList();
        while (((ByteReader) source).bytesLeft() > 0) {
            // Each top-level box starts with a 4-byte size and a 4-byte type, so fewer than 8
            // bytes left fails the check.
            Diagnostics.check("Incomplete Mp4Webvtt Top Level box header found.", ((ByteReader) source).bytesLeft() >= 8);
            int boxSize = ((ByteReader) source).readInt();
            // "vttc" cue box
            if (((ByteReader) source).readInt() == 1987343459) {
                // The size includes the 8-byte header. A vttc box of size 30 holding one child of
                // size 22 leaves 22 here, and that child's 14-byte body brings remaining to 0.
                int remaining = boxSize - 8;
                CharSequence cueText = null;
                CueBuilder cueBuilder = null;
                while (remaining > 0) {
                    Diagnostics.check("Incomplete vtt cue box header found.", remaining >= 8);
                    int cueBoxSize = ((ByteReader) source).readInt();
                    int cueBoxType = ((ByteReader) source).readInt();
                    // The child body is decoded as UTF-8 before the skip below moves past it, so
                    // the text is taken from the current position.
                    String str = new String(((ByteReader) source).data, ((ByteReader) source).position, cueBoxSize - 8, StandardCharsets.UTF_8);
                    ((ByteReader) source).skipBytes(cueBoxSize - 8);
                    remaining = (remaining - 8) - (cueBoxSize - 8);
                    // "sttg" holds the cue settings, "payl" the cue text
                    if (cueBoxType != 1937011815) {
                        if (cueBoxType == 1885436268) {
                            cueText = CueParser.parseText(null, str.trim(), Collections.emptyList());
                        }
                    } else {
                        CueSettings settings = new CueSettings();
                        CueParser.parseSettings(str, settings);
                        cueBuilder = settings.toBuilder();
                    }
                }
                // A cue with no text box still produces a cue with empty text.
                if (cueText == null) {
                    cueText = "";
                }
                if (cueBuilder != null) {
                    cueBuilder.text = cueText;
                    cue = cueBuilder.build();
                } else {
                    CueSettings defaultSettings = new CueSettings();
                    defaultSettings.text = cueText;
                    cue = defaultSettings.toBuilder().build();
                }
                cues.add(cue);
            } else {
                ((ByteReader) source).skipBytes(boxSize - 8);
            }
        }
        // Both times given to TimedCues are the same constant, Long.MIN_VALUE + 1.
        output.accept(new TimedCues(-9223372036854775807L, -9223372036854775807L, cues));
    }

    @Override
    public Object call(app.tasks2.Task task) throws Exception {
        // Runs the wrapped callable on the calling thread and ignores the task argument.
        return ((Callable) source).call();
    }
    

    @Override
    public int getType() {
        return 2;
    }

    public void onAudioSinkError(Exception audioSinkError) {
        // The error is always logged, but it is only forwarded to listeners when the dispatcher
        // has a handler. The value 5 passed with it selects which event the task reports.
        Diagnostics.logError("MediaCodecAudioRenderer", "Audio sink error", audioSinkError);
        EventDispatcher eventDispatcher = ((AudioRenderer) source).eventDispatcher;
        Handler handler = (Handler) eventDispatcher.handler;
        if (handler != null) {
            handler.post(new AudioEventTask(eventDispatcher, audioSinkError, 5));
        }
    }

    @Override
    public ModelLoader createRenderer(LoaderRegistry registry) {
        // The branches expect different source types: an AssetManager for 10, Resources for 11,
        // and a TaggedDelegate for the default branch. The instance itself is passed along as a
        // factory for 10 and 12.
        switch (this.type){
            case 10: return new AngleShape((AssetManager) source, 0, this);
            case 11: return new AngleShape((Resources) source, FileModelLoader.INSTANCE);
            case 12: return new PlaybackPosition(this);
            default:
                return new CachingUrlLoader((TaggedDelegate) source);
        }
    }

    
    public void applyPauseState() {
        DashPlayback dashPlayback = (DashPlayback) source ;
        long timeFromDevice;
        // Reading both fields under the shared lock keeps the initialized flag and offset
        // consistent. Until sync has happened, the same Long.MIN_VALUE + 1 constant is stored
        // instead.
        synchronized (TimeSync.LOCK) {
            timeFromDevice = TimeSync.initialized ? TimeSync.offsetMs : -9223372036854775807L;
        }
        dashPlayback.syncedTimeMs =  timeFromDevice;
        dashPlayback.refresh(true);
    }

    @Override
    public BitGrid encodeUpcA(
            String contents,
            int desiredWidth,
            EnumMap hints) {
        // Any value other than 15 is rejected, and the message reports its name.
        if (desiredWidth != 15) {
            throw new IllegalArgumentException(
                    "Can only encode UPC-A, but got " + StringUtils.nameOf(desiredWidth));
        }
        // The leading zero turns the UPC-A contents into the 13-digit form passed to the EAN-13
        // writer, so "036000291452" becomes "0036000291452".
        String input = "0" + contents;
        return ((Ean13Writer)source).encodeUpcA(input,  8, hints);
    }

    @Override
    public  void logEvent( Bundle logData) {
        ((EventSinkImpl)((EventSink) source)).log("clx", "_ae", logData);
    }

    /**
     * Skips up to the specified number of bytes from the stream, reading
     * single bytes when skipping makes no progress.
     *
     * @param size Number of bytes to skip
     * @return Number of bytes actually skipped
     * @throws java.io.IOException if reading the stream fails
     */
    @Override
    public  long skip(long size) throws IOException {
        // Negative requests skip nothing and report 0.
        if (size < 0) {
            return 0;
        }
        long fullStart = size;
        // Skip the remaining bytes on the wire
        while (size > 0) {
            long skipped = ((InputStream)(source)).skip(size);
            // When skip makes no progress, a single read either consumes one byte or detects end
            // of stream. For a request of 10 where skip first returns 0, one byte is read, then a
            // skip of 9 finishes and 10 is returned. If the stream ends after 3 bytes, 3 is
            // returned.
            if (skipped > 0) {
                size = size - skipped;
            }
            else if (((InputStream)(source)).read() == -1) {
                break;
            }
            else {
                --size;
            }
        }
        return fullStart - size;
    }

    @Override
    public void onChanged(Object action) {
        switch (this.type){
            case 2: {
                SortOrder sortOrder = (SortOrder) action;
                ((MainActivity) source).refreshVideoList();
                break;
            }
            case 3: {
                TutorialType type = (TutorialType)action;
                PlayerActivity playerActivity = (PlayerActivity) ((TutorialLayoutListener) source).target;

                // A tutorial is only started when no fragment with that tag is attached, so a
                // second one never stacks on a visible one.
                if (playerActivity.getSupportFragmentManager().findFragmentByTag("tutorial_fragment_tag") == null) {
                    if (type == TutorialType.PauseVideo) {
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(playerActivity);
                        final String HAS_SHOWN_PAUSE_TUTORIAL = "has_shown_pause_tutorial";
                        // The pause tutorial runs only while this preference is false or missing;
                        // this method never sets it.
                        final boolean hasShownPauseTutorial = sharedPreferences.getBoolean(HAS_SHOWN_PAUSE_TUTORIAL, false);

                        if (!hasShownPauseTutorial) {
                            // Playback in every fragment is paused before the tutorial appears.
                            for (PlaybackFragment fragment2 : playerActivity.fragments) {
                                fragment2.pausePlayback();
                            }

                            // The screen centre is the fallback anchor, used when the pause button
                            // is not found.
                            int x = (playerActivity.getResources()).getDisplayMetrics().widthPixels / 2;
                            int y = (playerActivity.getResources()).getDisplayMetrics().heightPixels / 2;

                            // Place the tutorial above the pause/play button
                            final VideoPlayButton pauseButton = (VideoPlayButton) playerActivity.findViewById(R.id.pause_button);
                            if ((pauseButton != null)) {
                                // The anchor becomes the button's horizontal centre and a point
                                // above it. With x 100, width 80, y 500 and height 60, this gives
                                // (140, 450).
                                x = Math.round(pauseButton.getX() + 0.5f * pauseButton.getWidth());
                                y = Math.round(pauseButton.getY() - 0.5f * pauseButton.getHeight() - 20f);

                                if (pauseButton.fadeAnimation != null) {
                                    // Any running fade is stopped and the button forced opaque and
                                    // visible, so the tutorial does not point at a hidden button.
                                    pauseButton.clearAnimation();
                                }

                                pauseButton.setAlpha(1.0f);
                                pauseButton.setVisibility(View.VISIBLE);
                            }

                            playerActivity.tutorialManager.showTutorialFragment(playerActivity
                                            .getSupportFragmentManager(),
                                    type, x, y, R.id.tutorial_fragment_container, false);
                        }
                    }
                    else if (type == TutorialType.ScrubVideo) {
                        final FragmentContainerView playerControls =
                                (FragmentContainerView) playerActivity.fragments.get(0)
                                        .mView.findViewById(R.id.player_controls);
                        // Positioning waits for a layout pass. The listener gets this adapter, the
                        // view and the code 1, 2 or 3 for the three tutorial kinds.
                        playerControls.getViewTreeObserver().addOnGlobalLayoutListener(
                                new TutorialLayoutListener(this, playerControls, 1));
                    }
                    else if (type == TutorialType.DrawOverflow) {
                        final HorizontalScrollView scrollView = (HorizontalScrollView)
                                playerActivity.findViewById(R.id.horizontal_drawing_scrollview);
                        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                                new TutorialLayoutListener(this, scrollView, 2));
                    }
                    else if (type == TutorialType.Extras) {
                        final LinearLayout extrasBlock = (LinearLayout)
                                playerActivity.findViewById(R.id.extras_block);
                        extrasBlock.getViewTreeObserver().addOnGlobalLayoutListener(
                                new TutorialLayoutListener(this, extrasBlock, 3));
                    }
                }
                break;
            }
            default:
                // The observed value is a millisecond offset added to the fragment's running start
                // offset. A start of 10000 and an offset of 5000 move both the seek target and the
                // stored offset to 15000.
                final Long offset = (Long) action;
                final PlayerControlsFragment fragment = (PlayerControlsFragment) source;
                // Ignored while not playing or when there is no playback fragment.
                if (!fragment.viewModel.isPlaying() || (fragment.mParentFragment == null)) { return; }

                final long skipToPosition = fragment.startOffsetMs + offset;
                fragment.startOffsetMs = skipToPosition;

                PlaybackState playbackState = ((PlaybackFragment)fragment.mParentFragment).player;

                // At scrubber speeds of 0.5 or less, the time bar and label are also updated.
                // Faster scrubbing only seeks.
                if ((playbackState != null) && !(Math.abs(fragment.scrubber.velocity) > 0.5f)) {
                    playbackState.seek(5, skipToPosition);

                    // The thread check comes before status is read. Duration is only applied to
                    // the time bar once the player is prepared.
                    playbackState.checkThread();
                    if (playbackState.status == PlayerStatus.PREPARED) {
                        final long duration = playbackState.getDuration();
                        fragment.timeBar.setDuration(duration);
                        fragment.timeBar.setPosition(skipToPosition);
                    }
                    fragment.updateTimeLabel(skipToPosition);
                } else if (playbackState != null) {
                    playbackState.seek(5, skipToPosition);
                }
                break;
        }
    }

    /**
     * Builds the source for the given type itself. 6 gets a fresh ByteReader for the WebVTT
     * parser, 14 a delegate for the caching loader, 16 an EAN-13 writer, and any other unlisted
     * type a TutorialManager.
     */
    public ExtractorAdapter(int type) {
        this.type = type;
        switch (this.type){
            case 6: {
                source = new ByteReader();
                break;
            }
            case 14: {
                source = new TaggedDelegate(12);
                break;
            }
            case 16: {
                source = new Ean13Writer(0);
                break;
            }
            case 18: source = new Object(); break;
            default: source = new TutorialManager(4);
        }
    }
}
