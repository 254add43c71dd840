/*
 * Adapts Uri models for a URL loader: handles accepts only the http and https schemes, and
 * buildLoadData wraps the Uri's string form in a UrlModel and passes it to the delegate with the
 * same size and options.
 */
package app.network;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.option.Options;

import app.loader2.LoadData;
import app.loader2.ModelLoader;
import app.loader2.UrlModel;

public final class SchemeUriLoader implements ModelLoader {
    public static final Set supportedSchemes = Collections.unmodifiableSet(new HashSet(Arrays.asList(new String[]{"http", "https"})));
    public final ModelLoader delegate;

    public SchemeUriLoader(ModelLoader modelLoader) {
        this.delegate = modelLoader;
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options) {
        return this.delegate.buildLoadData(new UrlModel(((Uri) model).toString()), width, height, options);
    }

    @Override
    public final boolean handles(Object model) {
        // The match is exact, so "HTTP" or a Uri with no scheme gives false.
        return supportedSchemes.contains(((Uri) model).getScheme());
    }
}
