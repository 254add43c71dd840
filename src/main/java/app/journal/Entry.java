/*
 * Describes one key of a disk cache that stores a fixed number of values per key. It holds each
 * value's length, its committed file and its temporary file, and the editor currently writing it,
 * if any.
 */
package app.journal;

import editor.Editor;

import java.io.File;

public final class Entry {
    public final long[] lengths;
    public final File[] cleanFiles;
    public final File[] dirtyFiles;
    public final DiskCache journal;
    public final String key;
    public boolean writable;

    public Editor editor;

    public Entry(DiskCache cache, String key) {
        this.journal = cache;
        this.key = key;

        // All three arrays are sized by the cache's valueCount, so index i names the same value in
        // each.
        this.lengths = new long[cache.valueCount];
        this.cleanFiles = new File[cache.valueCount];
        this.dirtyFiles = new File[cache.valueCount];


        StringBuilder fileBuilder = new StringBuilder(key);
        fileBuilder.append('.');
        // This is the length of "key." and is used to cut the builder back after each index. For
        // key "abc" and i = 0 the loop yields "abc.0" and "abc.0.tmp".
        int truncateTo = fileBuilder.length();
        for (int i = 0; i < cache.valueCount; i++) {
            fileBuilder.append(i);
            cleanFiles[i] = new File(cache.directory, fileBuilder.toString());
            fileBuilder.append(".tmp");
            dirtyFiles[i] = new File(cache.directory, fileBuilder.toString());
            fileBuilder.setLength(truncateTo);
        }
    }

    /**
     * Returns the lengths, each prefixed by a space.
     */
    public final String joinLengths() {
        // For lengths {3, 10} this returns " 3 10", so an empty array gives "".
        StringBuilder result = new StringBuilder();
        for (long length : this.lengths) {
            result.append(' ').append(length);
        }
        return result.toString();
    }

}
