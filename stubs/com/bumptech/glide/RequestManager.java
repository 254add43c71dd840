// Stands in for the image loader's per-context request starter: a and glide are the loader, b and context the context.
package com.bumptech.glide;

import android.content.Context;

import app.request.ImageRequestOptions;

public final class RequestManager {
    /** Options for animated images; they are loaded like any other drawable here. */
    public static final ImageRequestOptions m = new ImageRequestOptions();

    public final Glide a;
    public final Context b;
    public final Glide glide;
    public final Context context;

    public RequestManager(Glide glide, Context context) {
        this.a = glide;
        this.b = context;
        this.glide = glide;
        this.context = context;
    }
}
