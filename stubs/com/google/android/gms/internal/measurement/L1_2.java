// Stand-in for the player library's event message encoder: scheme, value, duration and id, then the data.
package com.google.android.gms.internal.measurement;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import player.messages.EventMessageEntry;

public final class L1_2 {
    public final int kind;
    public final ByteArrayOutputStream bytes = new ByteArrayOutputStream(512);

    public L1_2(int kind) {
        this.kind = kind;
    }

    /** The message as bytes: two null-terminated strings, duration and id as 32-bit values, then its data. */
    public byte[] j(EventMessageEntry message) {
        this.bytes.reset();
        try {
            this.bytes.write(message.schemeIdUri.getBytes(StandardCharsets.UTF_8));
            this.bytes.write(0);
            String value = message.value != null ? message.value : "";
            this.bytes.write(value.getBytes(StandardCharsets.UTF_8));
            this.bytes.write(0);
            writeInt(message.durationMs);
            writeInt(message.id);
            this.bytes.write(message.messageData);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return this.bytes.toByteArray();
    }

    private void writeInt(long value) {
        this.bytes.write((int) (value >>> 24) & 255);
        this.bytes.write((int) (value >>> 16) & 255);
        this.bytes.write((int) (value >>> 8) & 255);
        this.bytes.write((int) value & 255);
    }
}
