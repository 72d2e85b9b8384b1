/*
 * Wraps a Picasso RequestCreator so callers can set a placeholder and then load either into an
 * ImageView with a Picasso Callback or into an ImageLoadCallback. The callback path builds an
 * anonymous Target and parks it in the shared static targets set before the load starts, so it
 * stays strongly reachable until success or failure takes it out again.
 */
package image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.util.HashSet;
import java.util.Set;

import app.image.ImageLoadCallback;

public final class ImageRequest {
    // Picasso keeps targets weakly; these stay referenced until they are called back.
    public static final Set<Target> targets = new HashSet<>();
    public final RequestCreator builder;

    public ImageRequest(RequestCreator builder) {
        this.builder = builder;
    }

    public ImageRequest placeholder(int resourceId) {
        builder.placeholder(resourceId);
        return this;
    }

    public void into(ImageView view, Callback callback) {
        builder.into(view, callback);
    }

    public void into(ImageLoadCallback callback) {
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                targets.remove(this);
                callback.onResourceReady(bitmap);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                targets.remove(this);
                callback.onError();
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                // The target stays in the set here, since the load has only begun and a result is
                // still to come.
                callback.onLoadStarted();
            }
        };
        // Added before the load starts, so a result delivered during into() already finds the
        // entry to remove.
        targets.add(target);
        builder.into(target);
    }
}
