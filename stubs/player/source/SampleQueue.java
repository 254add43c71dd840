// Stands in for the player library's sample queue: appended bytes become samples when committed, and are read back in order.
package player.source;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import player.common.Analytics;
import player.common.ExtractorInput;
import player.core.FormatHolder;
import player.decoder.DecoderInputBuffer;
import player.extractor.CryptoData;
import player.upstream.Allocator;

public final class SampleQueue {
    public final SampleTrack dataQueue = new SampleTrack();
    public final Allocator allocator;
    public final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    public final ArrayList<byte[]> samples = new ArrayList<>();
    public final ArrayList<long[]> timesAndFlags = new ArrayList<>();
    /** Samples held. */
    public int length;
    public int readPosition;
    public long discardedBytes;
    public Analytics format;
    public boolean formatSent;

    /**
     * The DRM manager and dispatcher are ignored; ExoPlayer's queue uses them to acquire DRM
     * sessions for protected formats.
     */
    public SampleQueue(Allocator allocator, Object drmSessionManager, Object drmEventDispatcher) {
        this.allocator = allocator;
    }

    public synchronized void setFormat(Analytics format) {
        this.format = format;
        formatSent = false;
    }

    public void appendSampleData(util.ByteReader data, int size, int offset) {
        pending.write(data.data, data.position, size);
        data.skipBytes(size);
    }

    /** Reads up to length bytes from input; -1 at its end. */
    public int extractSampleData(ExtractorInput input, int length, boolean allowEndOfStream) {
        byte[] buffer = new byte[length];
        int read = input.read(buffer, 0, length);
        if (read == -1) {
            if (!allowEndOfStream) {
                // This stub throws IllegalStateException; ExoPlayer's queue throws EOFException
                // here.
                throw new IllegalStateException("Unexpected end of input");
            }
            return -1;
        }
        pending.write(buffer, 0, read);
        return read;
    }

    /** The size bytes that end offset bytes before the newest appended byte become one sample. */
    public synchronized void commitSample(long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
        byte[] bytes = pending.toByteArray();
        int end = bytes.length - offset;
        samples.add(Arrays.copyOfRange(bytes, end - size, end));
        timesAndFlags.add(new long[] {timeUs, flags});
        pending.reset();
        pending.write(bytes, end, offset);
        length++;
    }

    public synchronized boolean hasNextSample(boolean loadingFinished) {
        return readPosition < length;
    }

    /** -5 gives the format, -4 a sample, -3 nothing. Flag 1 peeks without moving on. */
    public synchronized int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags, boolean loadingFinished) {
        if (format != null && (!formatSent || (readFlags & 2) != 0)) {
            formatHolder.format = format;
            formatSent = true;
            return -5;
        }
        // Gives -3 even when loadingFinished is true; ExoPlayer instead flags end of stream on the
        // buffer and gives -4.
        if (readPosition >= length) {
            return -3;
        }
        byte[] sample = samples.get(readPosition);
        buffer.ensureSpaceForWrite(sample.length);
        buffer.data.put(sample);
        buffer.timeUs = timesAndFlags.get(readPosition)[0];
        buffer.flags = (int) timesAndFlags.get(readPosition)[1];
        if ((readFlags & 1) == 0) {
            readPosition++;
        }
        return -4;
    }

    /** Drops the first count samples; returns the byte position they ended at. */
    public synchronized long discardSamples(int count) {
        for (int i = 0; i < count; i++) {
            discardedBytes += samples.remove(0).length;
            timesAndFlags.remove(0);
        }
        length -= count;
        readPosition = Math.max(0, readPosition - count);
        return discardedBytes;
    }
}
