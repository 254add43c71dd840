/*
 * handles tells whether a model is accepted; buildLoadData also gets the target width, height and
 * options.
 */
package app.loader2;

import app.option.Options;

/**
 * Turns a model into the data to decode: the cache key and the fetcher that opens it.
 */
public interface ModelLoader {
    boolean handles(Object model);

    LoadData buildLoadData(Object model, int width, int height, Options options);
}
