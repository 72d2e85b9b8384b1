/*
 * Single shared entry point that starts a Picasso request from a path, Uri, file or resource id.
 * Each request is wrapped in an ImageRequest, which the caller then configures and points at a
 * target.
 */
package app.image;

import android.net.Uri;

import com.squareup.picasso.Picasso;

import java.io.File;

import image.ImageRequest;

public final class ImageLoader {
    public static final ImageLoader instance = new ImageLoader();

    public static ImageLoader get() {
        return instance;
    }

    /** A song or item without an image (empty path) shows the request's placeholder. */
    public ImageRequest load(String path) {
        // A blank or whitespace-only path becomes null, which Picasso accepts as a request with no
        // image; an empty string would be rejected with an exception.
        return new ImageRequest(Picasso.get().load(path == null || path.trim().isEmpty() ? null : path));
    }

    public ImageRequest load(Uri uri) {
        return new ImageRequest(Picasso.get().load(uri));
    }

    public ImageRequest load(File file) {
        return new ImageRequest(Picasso.get().load(file));
    }

    public ImageRequest load(int resourceId) {
        return new ImageRequest(Picasso.get().load(resourceId));
    }
}
