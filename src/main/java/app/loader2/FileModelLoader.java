/*
 * Decides from a fixed mode whether a model is accepted and which StreamFetcher kind loads it,
 * pairing that fetcher with a ModelKey built from the model. INSTANCE uses mode 0.
 */
package app.loader2;

import app.option.Options;

public final class FileModelLoader implements ModelLoader {

    public static final FileModelLoader INSTANCE = new FileModelLoader(0);

    // selects the fetcher type used for the model
    public final int mode;

    public FileModelLoader(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean handles(Object model) {
        // Modes 0 and 1 accept any model; every other mode rejects all of them.
        switch (mode) {
            case 0:
                return true;
            case 1:
                return true;
            default:
                return false;
        }
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        switch (mode) {
            case 0:
                // Mode 0 builds fetcher kind 1 and mode 1 builds kind 0, so keep this pairing when
                // adding modes.
                return new LoadData(new key.ModelKey(model), new StreamFetcher(1, model));
            case 1:
                return new LoadData(new key.ModelKey(model), new StreamFetcher(0, model));
            default:
                // Matches handles, which returns false for these modes.
                return null;
        }
    }
}
