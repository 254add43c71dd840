/*
 * Appends strings into a char array that grows on demand: write reserves room, copies the text
 * after the used part and advances length, and toString copies the used part out.
 */
package app.dispatch;

/**
 * A growable character buffer that JSON text is written into; chars holds length used characters.
 */
public final class JsonBuffer {
    /**
     * Typed Object, so every use casts it back to char[].
     */
    public Object chars = new char[128];
    public int length;

    /** Makes room for extra characters after position. */
    public void ensureCapacity(int position, int extra) {
        char[] current = (char[]) chars;
        int needed = position + extra;
        if (needed > current.length) {
            // Grows to at least double, so with 128 slots and needed 130 it becomes 256, which
            // keeps repeated writes cheap; only the first length chars are copied over.
            char[] grown = new char[Math.max(needed, current.length * 2)];
            System.arraycopy(current, 0, grown, 0, length);
            chars = grown;
        }
    }

    public void write(String text) {
        ensureCapacity(length, text.length());
        text.getChars(0, text.length(), (char[]) chars, length);
        length += text.length();
    }

    @Override
    public String toString() {
        return new String((char[]) chars, 0, length);
    }
}
