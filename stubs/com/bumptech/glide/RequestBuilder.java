// Stands in for the image loader's request: the model (a video's path or Uri, an image, or a
// resource id) is decoded off the main thread, a video through one of its frames, then transformed
// and set on the ImageView on the main thread, and the listeners hear of success or failure.
package com.bumptech.glide;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;

import app.loader2.StreamFetcher;
import app.option.Transformation;
import app.request.ImageRequestOptions;
import bitmap.DrawableResource;
import fetcher.DataFetcher;
import fetcher.SearchButtonClickListener;
import image.transform.IdentityTransformation;
import imagerequest.ImageLoadCallback;
import resource.Resource;

/**
 * The model is model when isModelSet, else v when x. Listeners are requestListeners
 * (ImageLoadCallback) and w (H2.c_2); q is the context.
 */
public final class RequestBuilder extends ImageRequestOptions {
    public final Glide glide;
    public final RequestManager requestManager;
    public final Class resourceClass;
    public final Context q;

    public Object model;
    public boolean isModelSet;
    public ArrayList requestListeners;
    public Object v;
    public boolean x;
    public ArrayList w;

    public RequestBuilder(Glide glide, RequestManager requestManager, Class resourceClass, Context context) {
        this.glide = glide;
        this.requestManager = requestManager;
        this.resourceClass = resourceClass;
        this.q = context;
    }

    @Override
    public RequestBuilder apply(ImageRequestOptions options) {
        super.apply(options);
        return this;
    }

    /** Same as apply. */
    public RequestBuilder a(ImageRequestOptions options) {
        return apply(options);
    }

    /** Same as into. */
    public void u(ImageView view) {
        into(view);
    }

    /** Starts loading into the view; a load the view waited for before is dropped. */
    public void into(ImageView view) {
        // Nothing checks the thread or the view here, while Glide's into throws unless it is
        // called on the main thread with a non-null view.
        Object source = isModelSet ? model : x ? v : null;
        ArrayList listeners = new ArrayList();
        if (requestListeners != null) {
            listeners.addAll(requestListeners);
        }
        if (w != null) {
            listeners.addAll(w);
        }
        Transformation transform = transformation != null ? transformation : IdentityTransformation.INSTANCE;
        // With no override, width and height stay 0 and the image is not sized to the view here,
        // while Glide waits for the view's measured size.
        Request request = new Request(view, source, listeners, transform, overrideWidth, overrideHeight);
        glide.targets.put(view, request);
        Resource cached = (Resource) glide.memoryCache.get(request.key);
        if (cached != null) {
            request.deliver(cached, null);
            return;
        }
        view.setImageDrawable(null);
        glide.sourceExecutor.execute(request);
    }

    /** One load into one view. */
    public final class Request implements Runnable {
        public final ImageView view;
        public final Object source;
        public final ArrayList listeners;
        public final Transformation transform;
        public final int width;
        public final int height;
        public final String key;

        public Request(ImageView view, Object source, ArrayList listeners, Transformation transform, int width, int height) {
            this.view = view;
            this.source = source;
            this.listeners = listeners;
            this.transform = transform;
            this.width = width;
            this.height = height;
            this.key = source + "|" + width + "x" + height + "|" + transform.getClass().getName() + "|" + signatureKey;
        }

        @Override
        public void run() {
            Resource result = null;
            Exception error = null;
            try {
                result = transform.transform(q, decode(source), width, height);
                glide.memoryCache.put(key, result);
            } catch (Exception e) {
                error = e;
            }
            Resource resource = result;
            Exception failure = error;
            glide.mainHandler.post(() -> deliver(resource, failure));
        }

        /** On the main thread: sets the image and tells the listeners, unless a newer load took the view. */
        public void deliver(Resource resource, Exception error) {
            if (glide.targets.get(view) != this) {
                return;
            }
            glide.targets.remove(view);
            Drawable drawable = resource == null ? null : (Drawable) resource.get();
            if (drawable != null) {
                // Each view gets its own drawable, as the cached one may be shown elsewhere too.
                Drawable.ConstantState state = drawable.getConstantState();
                view.setImageDrawable(state != null ? state.newDrawable(q.getResources()) : drawable);
            }
            for (Object listener : listeners) {
                if (listener instanceof ImageLoadCallback) {
                    if (resource != null) {
                        ((ImageLoadCallback) listener).onResourceReady(resource.get());
                    } else {
                        ((ImageLoadCallback) listener).onLoadFailed();
                    }
                } else if (listener instanceof H2.c_2) {
                    if (resource != null) {
                        ((H2.c_2) listener).a(resource.get());
                    } else {
                        ((H2.c_2) listener).b();
                    }
                }
            }
        }
    }

    /** Decodes a resource id, an image, or a frame of a video. */
    public Resource decode(Object source) throws Exception {
        if (source == null) {
            throw new FileNotFoundException("No model");
        }
        if (source instanceof Integer) {
            Drawable drawable = q.getDrawable((Integer) source);
            if (drawable == null) {
                throw new FileNotFoundException("No drawable " + source);
            }
            return new DrawableResource(drawable);
        }
        Uri uri = toUri(source);
        boolean isFile = uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme());
        String type = isFile ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))
                : q.getContentResolver().getType(uri);
        Bitmap bitmap;
        if (type != null && type.startsWith("image/")) {
            DataFetcher fetcher = isFile ? new StreamFetcher(1, new File(uri.getPath()))
                    : new SearchButtonClickListener(1, uri, q.getContentResolver());
            try {
                bitmap = BitmapFactory.decodeStream((InputStream) fetcher.loadData());
            } finally {
                fetcher.cleanup();
            }
        } else {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                if (isFile) {
                    retriever.setDataSource(uri.getPath());
                } else {
                    retriever.setDataSource(q, uri);
                }
                bitmap = retriever.getFrameAtTime();
            } finally {
                retriever.release();
            }
        }
        if (bitmap == null) {
            throw new FileNotFoundException("Nothing decoded from " + uri);
        }
        return new DrawableResource(new BitmapDrawable(q.getResources(), bitmap));
    }

    /** A path, a file or a Uri string as a Uri. */
    public static Uri toUri(Object source) {
        if (source instanceof Uri) {
            return (Uri) source;
        }
        if (source instanceof File) {
            return Uri.fromFile((File) source);
        }
        String path = source.toString();
        if (TextUtils.isEmpty(path) || path.charAt(0) == '/') {
            return Uri.fromFile(new File(path));
        }
        Uri uri = Uri.parse(path);
        return uri.getScheme() == null ? Uri.fromFile(new File(path)) : uri;
    }
}
