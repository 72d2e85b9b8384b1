/*
 * Reports the stages of a bitmap load: a start notice, then either the decoded bitmap or an error.
 */
package app.image;

import android.graphics.Bitmap;

public interface ImageLoadCallback {
    void onLoadStarted();

    void onResourceReady(Bitmap bitmap);

    void onError();
}
