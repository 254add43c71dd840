package player.dash;

import player.source.SampleQueue;
import player.source.SampleTrack;

import player.extractor.CryptoData;
import player.extractor.TrackOutput;

import player.upstream.Allocator;

import player.common.Analytics;
import player.common.ExtractorInput;
import player.common.Metadata;
import player.common.ParserException;

import player.messages.EventMessageEntry;

import player.util.ByteReader;
import player.util.PacketConstants;

import player.core.FormatHolder;

import player.metadata.MetadataInputBuffer;

/**
 * {@link TrackOutput} implementation used to extract and decode emsg messages delivered in-band in
 * dash media.
 */
public final class EventMessageOutput implements TrackOutput {

  public final SampleQueue sampleQueue;
  public final PlayerEmsgHandler owner;
  public final MetadataInputBuffer inputBuffer;
  public final FormatHolder formatHolder;

  public long lastEventTimeUs;

  /**
   * Creates a new instance.
   *
   * @param base   The playerEmsgHandler associated to the dash stream this output publishes to.
   * @param allocator An {@link Allocator} from which to allocate sample data.
   */
  public EventMessageOutput(PlayerEmsgHandler base, Allocator allocator) {
    owner = base;

    sampleQueue = new SampleQueue(allocator, null, null);
    formatHolder = new FormatHolder();
    inputBuffer = new MetadataInputBuffer(1);
    lastEventTimeUs = -9223372036854775807L;
  }

  // TrackOutput implementation

  @Override
  public void setFormat(Analytics format) {
    sampleQueue.setFormat(format);
  }

  @Override
  public void dispatchEventMessages(
          long adjustedSampleTimeUs, int sampleFlags, int size, int offset, CryptoData cryptoData) {

    // Each committed sample is decoded right away, and the queue is emptied at the end of this
    // call.
    sampleQueue.commitSample(adjustedSampleTimeUs, sampleFlags, size, offset, cryptoData);

    while (sampleQueue.hasNextSample(false)) {
      MetadataInputBuffer buffer = maybeExtractEvent();
      // A null buffer means the read produced no sample, for example a format, so the loop asks
      // again.
      if (buffer == null) {
        continue;
      }
      long decodeTimeUs = buffer.timeUs;
      Metadata metadata = owner.emsgBuffer.decode(buffer);
      if (metadata != null) {
        // Only the first entry of each decoded message is handled.
        EventMessageEntry event = (EventMessageEntry) metadata.entries[0];
        maybeHandleEvent(decodeTimeUs, event);
      }
    }

    // Discards all samples of the queue.
    SampleQueue queue = sampleQueue;
    SampleTrack dataQueue = queue.dataQueue;
    long discardPosition;
    // The length and the discard are taken together under the queue's lock. An empty queue passes
    // -1 downstream.
    synchronized (queue) {
      int length = queue.length;
      if (length == 0) {
        discardPosition = -1L;
      } else {
        discardPosition = queue.discardSamples(length);
      }
    }
    dataQueue.discardDownstreamTo(discardPosition);
  }

  /** Reads the next metadata sample from {@link #sampleQueue}. */
  private MetadataInputBuffer maybeExtractEvent() {
    MetadataInputBuffer buffer = inputBuffer;
    buffer.clear();
    // -4 is the buffer-read result. Any other result yields null.
    int result = sampleQueue.readData(formatHolder, buffer, 0, false);
    if (result == -4) {
      buffer.flip();
    } else {
      buffer = null;
    }

    return buffer;
  }

  private void maybeHandleEvent(long eventTimeUs, EventMessageEntry eventMessage) {
    if (isPlayerEmsgEvent(eventMessage.schemeIdUri, eventMessage.value)) {
      long messagePresentationTimeUs = -9223372036854775807L;
      // If the message data fails to parse, the sentinel stays, and the event is dropped instead
      // of published.
      try {
        messagePresentationTimeUs = PacketConstants.toMicros(PacketConstants.parseLong(eventMessage.messageData));
      } catch (ParserException ignored) {
        // ignore
      }
      if (messagePresentationTimeUs != -9223372036854775807L) {
        EventMessage publishedMessage = new EventMessage(eventTimeUs, messagePresentationTimeUs);
        // Message code 1 is processed by PlayerEmsgHandler.handleMessage through owner.handler.
        owner.handler.sendMessage(owner.handler.obtainMessage(1, publishedMessage));
      }
    }
  }

  /**
   * Indicates whether the specified {@code schemeIdUri} and {@code value} are one of these:
   * <pre>{@code
   * <InbandEventStream schemeIdUri="urn:mpeg:dash:event:2012" value="1" .../>
   * <InbandEventStream schemeIdUri="urn:mpeg:dash:event:2012" value="2" .../>
   * <InbandEventStream schemeIdUri="urn:mpeg:dash:event:2012" value="3" .../>
   * }</pre>
   */
  private boolean isPlayerEmsgEvent(String schemeIdUri, String value) {
    // Both the scheme and the value must match exactly and case-sensitively. Any other value is
    // ignored.
    return "urn:mpeg:dash:event:2012".equals(schemeIdUri)
        && ("1".equals(value) || "2".equals(value) || "3".equals(value));
  }

  @Override
  public int extractSampleData(ExtractorInput input, int length, boolean allowEndOfStream) {
    return sampleQueue.extractSampleData(input, length, allowEndOfStream);
  }

  @Override
  public void appendSampleData(ByteReader data, int size, int offset) {
    sampleQueue.appendSampleData(data, size, 0);
  }
}
