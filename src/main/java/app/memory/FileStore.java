/*
 * Declares storing a callback's result under a cache key and looking up that key's file.
 */
package app.memory;

import helpers.Callback;
import app.option.CacheKey;

import java.io.File;

public interface FileStore {
    void store(CacheKey key, Callback callback);
    File getFile(CacheKey key);
}
