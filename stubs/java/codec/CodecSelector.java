// Stand-in for ExoPlayer's MediaCodecUtil (renamed).
package codec;

import java.util.regex.Pattern;

public final class CodecSelector {
    public static final Pattern CODEC_PATTERN = Pattern.compile("^\\D?(\\d+)$");

    public interface Scorer {
        int getScore(Object value);
    }

    public static class QueryException extends Exception {
    }
}
