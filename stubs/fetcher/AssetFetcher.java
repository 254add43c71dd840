// Stands in for the image loader's asset fetcher: mode 0 opens a file descriptor, any other mode a stream.
package fetcher;

import android.content.res.AssetManager;

import java.io.Closeable;
import java.io.IOException;

public class AssetFetcher extends Closer {
    public final AssetManager assets;
    public final String path;
    public final int mode;

    public AssetFetcher(AssetManager assets, String path, int mode) {
        this.assets = assets;
        this.path = path;
        this.mode = mode;
    }

    @Override
    public Closeable open() throws IOException {
        return mode == 0 ? assets.openFd(path).getParcelFileDescriptor() : assets.open(path);
    }
}
