/*
 * Turns a path, Uri string or URL model into a form another ModelLoader accepts, then forwards the
 * request to it. In mode 0 a string becomes a Uri: strings starting with '/' or lacking a scheme
 * become file Uris, and others are parsed as given. Any other mode wraps the URL in a UrlModel.
 */
package app.loader2;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.net.URL;

import app.option.Options;

public final class UriModelLoader implements ModelLoader {

    // 0: the model is a path or uri string, otherwise a URL
    public final int mode;
    public final ModelLoader delegate;

    public UriModelLoader(ModelLoader delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public boolean handles(Object model) {
        // Accepts every model, so the casts below decide the real input type: a non-String in mode
        // 0, or a non-URL otherwise, throws ClassCastException.
        return true;
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        switch (mode) {
            case 0: {
                String source = (String) model;
                LoadData loadData = null;
                Uri uri;
                // A null or empty string yields no Uri, so the method returns null without asking
                // the delegate.
                if (TextUtils.isEmpty(source)) {
                    uri = null;
                } else if (source.charAt(0) == '/') {
                    uri = Uri.fromFile(new File(source));
                } else {
                    uri = Uri.parse(source);
                    // no scheme: treat it as a file path
                    if (uri.getScheme() == null) {
                        uri = Uri.fromFile(new File(source));
                    }
                }
                // Null is returned when the delegate refuses the Uri.
                if (uri != null && delegate.handles(uri)) {
                    loadData = delegate.buildLoadData(uri, width, height, options);
                }
                return loadData;
            }
            default:
                // The URL branch skips the delegate's handles check.
                return delegate.buildLoadData(new UrlModel((URL) model), width, height, options);
        }
    }
}
