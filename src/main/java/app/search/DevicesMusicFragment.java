package app.search;

import app.audio.AudioFragment;

/**
 * The songs on the device.
 */
public class DevicesMusicFragment extends AudioFragment {
}
