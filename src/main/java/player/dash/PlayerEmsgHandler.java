/*
 * Receives the event messages that EventMessageOutput posts through its handler. For each
 * presentation time it records, in a TreeMap ordered by that time, the earliest event time seen.
 * Messages that arrive after released is set are consumed and ignored.
 */
package player.dash;

import android.os.Handler;
import android.os.Message;

import java.util.TreeMap;

import app.tasks2.MultiListener;

import player.upstream.Allocator;

import player.emsg.EmsgDecoder;

import player.manifest.DashManifest;

import player.util.PacketConstants;

/**
 * Handles player messages delivered inband in dash streams.
 */
public final class PlayerEmsgHandler implements Handler.Callback {


  public final Allocator allocator;
  public final TreeMap<Long, Long> eventTimes;
  public final Handler handler;
  public final EmsgDecoder emsgBuffer;

  public DashManifest manifest;
  public boolean refreshPending;
  public boolean chunkLoaded;
  public boolean released;

  public PlayerEmsgHandler(DashManifest inputManifest, MultiListener eventListener, Allocator allocator) {
    manifest = inputManifest;
    this.eventListener = eventListener;
    this.allocator = allocator;
    eventTimes = new TreeMap<>();
    handler = PacketConstants.createHandler(this);
    emsgBuffer = new EmsgDecoder(1);
  }

  @Override
  public boolean handleMessage(Message message) {
    if (released) {
      // Returning true marks the message as handled, so nothing else processes it after release.
      return true;
    }


    switch (message.what) {
      case 1:
        EventMessage event = (EventMessage) message.obj;
        long eventTimeUs = event.eventTimeUs;
        long presentationTimeUs = event.presentationTimeUs;
        // Example: event times 300 and then 200 for presentation time 5000 leave 200 stored, and a
        // later 400 is ignored.
        Long previousEventTimeUs = eventTimes.get(presentationTimeUs);
        if (previousEventTimeUs == null) {
          eventTimes.put(presentationTimeUs, eventTimeUs);
        } else if (previousEventTimeUs > eventTimeUs) {
          eventTimes.put(presentationTimeUs, eventTimeUs);
        }
        return true;
      default:
        // Other message codes are left to the Handler's own handling.
        return false;
    }
  }

  public final MultiListener eventListener;
}
