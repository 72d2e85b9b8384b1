/*
 * Downloads an image over a URL connection and decodes it on the calling thread. This is a
 * blocking network call, so callers run it off the main thread.
 */
package app.ads3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class BitmapUtils {
    public static Bitmap getBitmapFromUrl(String src) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(src).openConnection();
        connection.setDoInput(true);
        connection.connect();
        try (InputStream input = connection.getInputStream()) {
            // decodeStream returns null when the data cannot be decoded, so callers can receive
            // null without an exception.
            return BitmapFactory.decodeStream(input);
        }
    }
}
