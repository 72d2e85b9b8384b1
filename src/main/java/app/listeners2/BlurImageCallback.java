/*
 * Takes the bitmap from an image load and shows a blurred copy in the given ImageView, with the
 * blur radius read from the "blur_amount" preference (default 50). On failure it shows a fixed
 * drawable and makes the iv_bg_blur view invisible; onLoadStarted does nothing.
 */
package app.listeners2;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.nemosofts.lk.view.BlurImage;

import com.vmstudio.masstamilanpro.R;

import app.image.ImageLoadCallback;

public final class BlurImageCallback implements ImageLoadCallback {
    private final BaseMusicActivity activity;
    private final ImageView imageView;

    public BlurImageCallback(BaseMusicActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onResourceReady(Bitmap bitmap) {
        // Any exception from the preference read, the blur or the view lookup is only printed, and
        // iv_bg_blur keeps its current visibility.
        try {
            int blurAmount = activity.sharedPref.sharedPreferences.getInt("blur_amount",50);
            // Amounts 0 to 5 are raised to 5, so a stored 3 blurs with 5. Values of 6 and above
            // pass through unchanged, as do negatives; the default 50 blurs with 50.
            if (blurAmount >= 0 && blurAmount < 6) {
                imageView.setImageBitmap(BlurImage.fastBlur(bitmap, 1f, 5));
            } else {
                imageView.setImageBitmap(BlurImage.fastBlur(bitmap, 1f, blurAmount));
            }
            activity.findViewById(R.id.iv_bg_blur).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError() {
        imageView.setImageResource(R.drawable.shadow_up_now_play);
        activity.findViewById(R.id.iv_bg_blur).setVisibility(View.INVISIBLE);
    }
}
