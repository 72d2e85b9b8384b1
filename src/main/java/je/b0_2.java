package je;

import android.graphics.Bitmap;

// com.squareup.picasso.Target under its obfuscated name: b = onBitmapLoaded, a = onBitmapFailed, c = onPrepareLoad
public interface b0_2 {
    void a();

    void b(Bitmap bitmap);

    void c();
}
