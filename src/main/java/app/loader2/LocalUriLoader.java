/*
 * Decides by Uri scheme whether a model is a local Uri, then wraps it in LoadData. The key is a
 * ModelKey of the Uri, and the fetcher comes from the resolver. The TaggedDelegate constructor
 * adapts that delegate's i method into a resolver, so both constructors end with one resolver
 * field.
 */
package app.loader2;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import app.option.Options;
import app.support.TaggedDelegate;

import loader.DataLoader;

/**
 * Loads local Uris (file, content, android.resource) through the fetchers the resolver opens; each
 * of the image loader's Uri fetcher factories builds one (loader.UriLoader, loader.PlaybackPosition).
 */
public class LocalUriLoader implements v2.p_2, DataLoader {
    /**
     * The lookup is exact and case-sensitive, so a capitalised scheme such as FILE, or a null
     * scheme, is refused.
     */
    public static final Set schemes = new HashSet(Arrays.asList(ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_CONTENT, ContentResolver.SCHEME_ANDROID_RESOURCE));
    public final UriResolver resolver;

    public LocalUriLoader(TaggedDelegate factory) {
        this(factory::i);
    }

    public LocalUriLoader(UriResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public boolean handles(Object model) {
        // The cast needs a Uri model; any other type throws ClassCastException.
        return schemes.contains(((Uri) model).getScheme());
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        // width, height and options play no part; the result depends on the Uri alone.
        return new LoadData(new key.ModelKey(model), resolver.fetch((Uri) model));
    }
}
