/*
 * Serves the events of one event stream as samples. After the format is delivered, each readData
 * call copies the encoded message at readIndex into the buffer with that event's time, and
 * advances readIndex unless it is peeking. updateEventStream swaps in a newer stream and
 * re-derives readIndex, while skipData only moves it forward.
 */
package player.dash;

import player.source.SearchViewModel;

import com.google.android.gms.internal.measurement.L1_2;

import player.common.Analytics;

import player.manifest.EventStreamInfo;

import player.messages.EventMessageEntry;

import player.util.PacketConstants;

import player.decoder.DecoderInputBuffer;

import player.core.FormatHolder;

/**
 * A {@link SearchViewModel} that serves the events of an event stream as encoded event message
 * samples.
 */
public final class EventSampleStream implements SearchViewModel {

  public final Analytics format;
  public final L1_2 eventEncoder;

  public EventStreamInfo eventStream;
  public long[] eventTimesUs;
  public boolean isLastChunk;

  // Internal state

  public boolean formatSent;

  public int readIndex;
  public long seekPositionUs;

  public EventSampleStream(
          EventStreamInfo eventStream, Analytics upstreamFormat, boolean isLastChunk) {
    format = upstreamFormat;
    this.eventStream = eventStream;
    this.eventTimesUs = eventStream.eventTimesUs;
    eventEncoder = new L1_2(25);

    seekPositionUs = -9223372036854775807L;
    updateEventStream(eventStream, isLastChunk);
  }

  public void updateEventStream(EventStreamInfo eventStream, boolean isLastChunk) {
    // This is the time of the last event handed out, or the unset marker when nothing has been
    // read yet. It is taken from the old times before they are replaced.
    long lastReadPositionUs = readIndex == 0 ? -9223372036854775807L : eventTimesUs[readIndex - 1];
    this.isLastChunk = isLastChunk;
    this.eventStream = eventStream;
    this.eventTimesUs = eventStream.eventTimesUs;
    if (seekPositionUs != -9223372036854775807L) {
      // A pending seek position decides the new index. Otherwise, readIndex is found again in the
      // new times from the time last read.
      readIndex =
              PacketConstants.binarySearch(eventTimesUs, seekPositionUs, true);
      // The seek position is kept only if isLastChunk is set and it lies past the last event.
      if (!(this.isLastChunk && readIndex == eventTimesUs.length)) {
        seekPositionUs = -9223372036854775807L;
      }
    } else if (lastReadPositionUs != -9223372036854775807L) {
      readIndex = PacketConstants.binarySearch(eventTimesUs, lastReadPositionUs, false);
    }
  }

  @Override
  public void release() {
    // Do nothing.
  }

  @Override
  public boolean isReady() {
    return true;
  }

  @Override
  public int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags) {
    int currentIndex = readIndex;
    // A readIndex equal to the number of times means every event has been read.
    boolean eventMessageFinishedPlayed = currentIndex == eventTimesUs.length;
    if (eventMessageFinishedPlayed && !isLastChunk) {
      // End of stream.
      buffer.flags = 4;
      return -4;
    }
    // Flag bit 2 forces the format out again, and the first call always returns the format, even
    // before any event.
    boolean readFlagFormatRequired = (readFlags & 2) != 0;
    if (readFlagFormatRequired || !formatSent) {
      formatHolder.format = format;
      formatSent = true;
      // Format read.
      return -5;
    }
    if (eventMessageFinishedPlayed) {
      // Nothing read.
      return -3;
    }
    // Flag bit 1 peeks, so the same event comes back on the next call.
    boolean readFlagPeek = (readFlags & 1) != 0;
    if (!readFlagPeek) {
      readIndex = currentIndex + 1;
    }

    // Flag bit 4 leaves the data empty but still sets the time and the flags.
    boolean readFlagOmitSampleData = (readFlags & 4) != 0;
    if (!readFlagOmitSampleData) {
      EventMessageEntry message = eventStream.eventMessages[currentIndex];

      // The bytes produced for the message are copied into the buffer after room is made for them.
      byte[] serializedEvent = eventEncoder.j(message);
      buffer.ensureSpaceForWrite(serializedEvent.length);
      buffer.data.put(serializedEvent);
    }
    buffer.timeUs = eventTimesUs[currentIndex];
    // Key frame.
    buffer.flags = 1;
    // Buffer read.
    return -4;
  }

  @Override
  public int skipData(long positionUs) {
    // Math.max stops readIndex from moving back, so the result is never negative. Example: a
    // readIndex of 3 and a search result of 1 skip 0 events.
    int newReadIndex =
            Math.max(readIndex, PacketConstants.binarySearch(eventTimesUs, positionUs, true));
    int skipped = newReadIndex - readIndex;
    readIndex = newReadIndex;
    return skipped;
  }
}
