/*
 * Receives a cover bitmap from Picasso for the drive-mode screen and shows a blurred copy as the
 * screen's background. The blur strength comes from the "blur_amount_drive" preference, and a
 * failed load shows a fixed placeholder image instead.
 */
package app.listeners2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.nemosofts.lk.view.BlurImage;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.vmstudio.masstamilanpro.R;

import lantevik.tamilaudiopro.activity.DriveModeActivity;

public final class DriveModeImageCallback implements Target {

    public final DriveModeActivity activity;

    public DriveModeImageCallback(DriveModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {}

    @Override
    public final void onBitmapLoaded(Bitmap resource, Picasso.LoadedFrom from) {
        try {
            // When the preference has never been saved, the blur amount defaults to 5.
            int blurAmount = activity.settingsHelper.sharedPreferences.getInt("blur_amount_drive", 5);
            Bitmap blurredBitmap = BlurImage.fastBlur(
                    resource,
                    1f,
                    blurAmount);
            activity.backgroundView.setImageBitmap(blurredBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBitmapFailed(Exception e, Drawable errorDrawable) {
        activity.backgroundView.setImageResource(R.drawable.placeholder_song_night);
    }
}
