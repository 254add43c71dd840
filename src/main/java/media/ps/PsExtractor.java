/*
 * Holds reader state for a packet stream: a timestamp adjuster, a packet buffer and first SCR,
 * last SCR and last PTS times that start at the unset marker. The constructor and writeHeader give
 * the same result for every mode. readScrValueFromPack peeks a 9-byte header, checks its fixed
 * marker bits and packs the value bits into a 33-bit timestamp. writeHeader loads
 * PacketConstants.bytes into the buffer and points the caller's seek position at 0.
 */
package media.ps;

import common.ByteReader;
import common.PacketConstants;
import common.TimestampAdjuster;
import extractor.PositionHolder;

public final class PsExtractor {

    public final TimestampAdjuster timestampAdjuster;
    public final ByteReader psPacketBuffer;
    public final int mode;

    public boolean hasOutput;
    public boolean hasSeenPacket;
    public boolean isDiscontinuous;
    public long firstScr;
    public long lastScr;
    public long lastPts;

    // -9223372036854775807L marks an unset time.
    public PsExtractor(int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                timestampAdjuster = new TimestampAdjuster(0L);
                firstScr = -9223372036854775807L;
                lastScr = -9223372036854775807L;
                lastPts = -9223372036854775807L;
                psPacketBuffer = new ByteReader();
                break;

            default:
                timestampAdjuster = new TimestampAdjuster(0L);
                firstScr = -9223372036854775807L;
                lastScr = -9223372036854775807L;
                lastPts = -9223372036854775807L;
                psPacketBuffer = new ByteReader();
                break;
        }
    }

    /**
     * Reads a big-endian 32-bit value from the four bytes starting at the given index.
     */
    public static int readIntAt(int index, byte[] data) {
        return (data[index] & 0xFF) << 24
                | (data[index + 1] & 0xFF) << 16
                | (data[index + 2] & 0xFF) << 8
                | data[index + 3] & 0xFF;
    }

    /**
     * Peeks the timestamp encoded in a 9-byte pack header without moving the buffer position.
     * Returns the unset time if too few bytes are left or the marker bits do not match.
     */
    public static long readScrValueFromPack(ByteReader buffer) {
        int originalPosition = buffer.position;
        // Returns before reading when fewer than 9 bytes remain, leaving the position unchanged.
        if (buffer.bytesLeft() < 9) {
            return -9223372036854775807L;
        }
        byte[] scrBytes = new byte[9];
        buffer.readBytes(scrBytes, 0, 9);
        // Restores the position so the read is only a peek.
        buffer.setPosition(originalPosition);
        byte first = scrBytes[0];
        byte third = scrBytes[2];
        byte fifth = scrBytes[4];
        if ((first & 0xC4) == 0x44
                && (third & 0x04) == 0x04
                && (fifth & 0x04) == 0x04
                && (scrBytes[5] & 0x01) == 0x01
                && (scrBytes[8] & 0x03) == 0x03) {
            // Widened to long so shifts of 28 and 30 cannot overflow an int; the masks strip the
            // sign extension.
            long firstValue = first;
            long thirdValue = third;
            // Bits 5 to 3 of byte 0 give value bits 32 to 30, bits 1 to 0 give 29 to 28, byte 1
            // gives 27 to 20, bits 7 to 3 of byte 2 give 19 to 15, its bits 1 to 0 give 14 to 13,
            // byte 3 gives 12 to 5, and bits 7 to 3 of byte 4 give 4 to 0.
            return ((firstValue & 0x38L) >> 3) << 30
                    | (firstValue & 0x03L) << 28
                    | (scrBytes[1] & 0xFFL) << 20
                    | ((thirdValue & 0xF8L) >> 3) << 15
                    | (thirdValue & 0x03L) << 13
                    | (scrBytes[3] & 0xFFL) << 5
                    | (fifth & 0xF8L) >> 3;
        }
        return -9223372036854775807L;
    }

    public final void writeHeader(PositionHolder seekPosition) {
        switch (mode) {
            case 0:
                byte[] packStartCodeDataBuffer = PacketConstants.bytes;
                psPacketBuffer.reset(packStartCodeDataBuffer.length, packStartCodeDataBuffer);
                hasOutput = true;
                // Seek position 0 sends the caller's next read back to the start of its input.
                seekPosition.position = 0;
                break;

            default:
                byte[] pack = PacketConstants.bytes;
                psPacketBuffer.reset(pack.length, pack);
                hasOutput = true;
                seekPosition.position = 0;
                break;
        }
    }
}
