// Stand-in for ExoPlayer's MediaCodecInfo (renamed).
package codec;

import media.TrackFormat;

public interface CodecInfo {
    boolean supports(TrackFormat format) throws CodecSelector.QueryException;
}
