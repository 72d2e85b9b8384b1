/*
 * Links the knob in the last child view to a bass boost effect on a given audio session and sets
 * the knob from the stored strength. One BassBoost lives in static fields and is reused by every
 * view while the session id stays the same; a new session id replaces it. attach must run after
 * the children are inflated, because it takes the last child as the knob.
 */
package lantevik.tamilaudiopro.view;

import android.content.Context;
import android.media.audiofx.BassBoost;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.eventstore.ActionHandler;
import config.AppConfig;

/**
 * The bass boost of the player's audio session, set with a knob; the strength is kept in
 * AppConfig.effectStrength.
 */
public class EqualizerView extends LinearLayout {

    /**
     * Shared by all instances; attach rebuilds it only when it is null or when bassBoostSessionId
     * differs from the requested session.
     */
    public static BassBoost bassBoost;
    public static int bassBoostSessionId;
    public BassBoost effect;
    public AnalogController controller;

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attach(int audioSessionId, int color) {
        controller = (AnalogController) getChildAt(getChildCount() - 1);
        controller.setColor(color);
        try {
            if (bassBoost == null || bassBoostSessionId != audioSessionId) {
                bassBoost = new BassBoost(0, audioSessionId);
                bassBoostSessionId = audioSessionId;
            }
            effect = bassBoost;
            effect.setEnabled(true);
            effect.setStrength(AppConfig.effectStrength);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The knob position is the strength divided by 52.63158 and rounded, so a stored strength
        // of 1000 gives 19 and 0 gives 0. This line runs even when creating the effect threw.
        controller.setProgress(Math.round(AppConfig.effectStrength / 52.63158f));
        controller.setOnProgressChangedListener(new ActionHandler(this, 0));
    }
}
