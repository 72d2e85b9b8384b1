/*
 * Builds the equalizer screen for audioSessionId. It keeps one static Equalizer, rebuilt only when
 * the session differs, and makes a preset spinner plus one slider row per band. A band slider's
 * progress is the band level minus the range minimum, and user drags write it back. Choosing a
 * preset refreshes all sliders from the equalizer. Any equalizer failure is logged, and the bass
 * boost view is still attached.
 */
package lantevik.tamilaudiopro.view;

import android.content.res.ColorStateList;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.vmstudio.masstamilanpro.R;

import app.ui2.ClickDispatcher;

/**
 * The equalizer of the player's audio session: its presets, one slider per band, and the bass boost knob.
 */
public class EqualizerFragment extends BackNavigationFragment {

    /**
     * Static, so the tint applies to every instance that builds its view afterward.
     */
    public static int savedColor;
    /**
     * Shared across fragment instances and kept between views; equalizerSessionId records which
     * session it was made for.
     */
    public static Equalizer equalizer;
    public static int equalizerSessionId;
    /**
     * Read in onCreateView, so it has to be assigned before the view is created.
     */
    public int audioSessionId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_equalizer, container, false);
        view.findViewById(R.id.iv_equalizer_back).setOnClickListener(new ClickDispatcher(this, 24));
        LinearLayout bands = view.findViewById(R.id.ll_equalizer_bands);
        try {
            // A new Equalizer is made only the first time or when the session changes; otherwise
            // the existing one, with its levels, is reused.
            if (equalizer == null || equalizerSessionId != audioSessionId) {
                equalizer = new Equalizer(0, audioSessionId);
                equalizerSessionId = audioSessionId;
            }
            equalizer.setEnabled(true);
            // range[0] and range[1] are the lowest and highest band levels in millibels. With
            // -1500..1500 a slider runs 0..3000, and level 0 sits at 1500.
            short[] range = equalizer.getBandLevelRange();
            SeekBar[] sliders = new SeekBar[equalizer.getNumberOfBands()];
            String[] presets = new String[equalizer.getNumberOfPresets()];
            for (short preset = 0; preset < presets.length; preset++) {
                presets[preset] = equalizer.getPresetName(preset);
            }
            Spinner presetList = view.findViewById(R.id.sp_equalizer_preset);
            presetList.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_spinner_dropdown_item, presets));
            // A negative current preset is clamped to 0, so the first entry shows selected.
            presetList.setSelection(Math.max(0, equalizer.getCurrentPreset()));
            presetList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View item, int position, long id) {
                    // Picking the preset already in use does nothing, so the spinner's initial
                    // selection does not reset the band levels.
                    if (position != equalizer.getCurrentPreset()) {
                        equalizer.usePreset((short) position);
                        for (short band = 0; band < sliders.length; band++) {
                            // Sliders are refreshed from the new preset's levels; these are not
                            // user changes, so they are not written back.
                            sliders[band].setProgress(equalizer.getBandLevel(band) - range[0]);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            for (short band = 0; band < sliders.length; band++) {
                View row = inflater.inflate(R.layout.row_equalizer_band, bands, false);
                ((TextView) row.findViewById(R.id.tv_band)).setText((equalizer.getCenterFreq(band) / 1000) + " Hz");
                SeekBar seekBar = sliders[band] = row.findViewById(R.id.sb_band);
                seekBar.setProgressTintList(ColorStateList.valueOf(savedColor));
                seekBar.setMax(range[1] - range[0]);
                seekBar.setProgress(equalizer.getBandLevel(band) - range[0]);
                // A final copy of the loop index for the listener to keep.
                final short bandIndex = band;
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                        // Only user drags set the level, so programmatic setProgress calls from
                        // preset changes do not write back.
                        if (fromUser) {
                            // Adding range[0] undoes the slider offset. With a minimum of -1500,
                            // progress 2000 sets 500 millibels.
                            equalizer.setBandLevel(bandIndex, (short) (progress + range[0]));
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar bar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar bar) {
                    }
                });
                bands.addView(row);
            }
        } catch (Exception e) {
            // A failure partway leaves whatever rows were already added, and the bass boost view
            // below is attached regardless.
            e.printStackTrace();
        }
        ((EqualizerView) view.findViewById(R.id.eq_bass_boost)).attach(audioSessionId, savedColor);
        return view;
    }
}
