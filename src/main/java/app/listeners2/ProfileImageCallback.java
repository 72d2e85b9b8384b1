/*
 * Hides the profile image's progress bar once Picasso finishes loading the picture. Both success
 * and error hide it, so the spinner never stays up after a load ends.
 */
package app.listeners2;

import android.view.View;

import com.squareup.picasso.Callback;
import com.vmstudio.masstamilanpro.R;

import lantevik.tamilaudiopro.activity.ProfileActivity;

public final class ProfileImageCallback implements Callback {

    public final ProfileActivity activity;

    public ProfileImageCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        activity.findViewById(R.id.pb_iv_profile).setVisibility(View.GONE);
    }

    @Override
    public final void onError(Exception e) {
        // An error leaves the image view to Picasso's error handling and hides only the spinner.
        activity.findViewById(R.id.pb_iv_profile).setVisibility(View.GONE);
    }
}
