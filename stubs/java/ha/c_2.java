// Stand-in for Guava's Charsets (obfuscated name): US-ASCII a.
package ha;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class c_2 {
    public static final Charset a = StandardCharsets.US_ASCII;
}
