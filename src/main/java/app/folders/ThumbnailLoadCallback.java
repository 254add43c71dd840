/*
 * Receives the outcome of a project thumbnail load started by FolderListAdapter2. It keeps the
 * adapter, the target ImageView and the resources, so that on failure it can log an analytics
 * event with the adapter's activity and put a fallback drawable on a dark background in place of
 * the thumbnail.
 */
package app.folders;

import analytics.Analytics;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.sytetor.coachview.R;

import imagerequest.ImageLoadCallback;

public final class ThumbnailLoadCallback implements ImageLoadCallback {
    public final FolderListAdapter2 adapter;
    public final ImageView imageView;
    public final Resources resources;

    public ThumbnailLoadCallback(FolderListAdapter2 folderListAdapter2, ImageView imageView, Resources resources) {
        adapter = folderListAdapter2;
        this.imageView = imageView;
        this.resources = resources;
    }

    @Override
    public void onResourceReady(Object obj) {
        Drawable drawable = (Drawable) obj;
    }

    @Override
    public void onLoadFailed() {
        // The event is logged before the fallback drawable and background replace whatever the
        // failed request left in the view.
        Analytics.logEvent(adapter.activity, "app_flow", "thumbnail_error", "load_failed");
        imageView.setImageDrawable(resources.getDrawable(R.drawable.coachview_inverted_transparent));
        imageView.setBackgroundColor(resources.getColor(R.color.dark_panel));
    }
}
