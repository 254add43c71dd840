/*
 * Opens one file as a Closeable, in one of two forms chosen by mode.
 */
package app.loader2;

import android.os.ParcelFileDescriptor;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import fetcher.Closer;

/**
 * Opens a file: mode 0 as a file descriptor, any other mode as a stream.
 */
public final class StreamFetcher extends Closer {
    public final int mode;
    public final File file;

    public StreamFetcher(int mode, Object file) {
        this.mode = mode;
        // The argument is cast here, so a non-File fails at construction rather than at open.
        this.file = (File) file;
    }

    @Override
    public Closeable open() throws IOException {
        // Mode 0 gives a read-only ParcelFileDescriptor and any other mode a FileInputStream; both
        // throw if the file can't be opened.
        return mode == 0 ? ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY) : new FileInputStream(file);
    }
}
