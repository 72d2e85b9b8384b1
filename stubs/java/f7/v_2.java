// Stand-in for ExoPlayer's ParsableByteArray (obfuscated name).
package f7;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class v_2 {
    public final byte[] data;
    public int position;

    public v_2(byte[] data) {
        this.data = data;
    }

    public int c() {
        int value = ((data[position] & 0xFF) << 24) | ((data[position + 1] & 0xFF) << 16)
                | ((data[position + 2] & 0xFF) << 8) | (data[position + 3] & 0xFF);
        position += 4;
        return value;
    }

    public String p(int length, Charset charset) {
        String value = new String(data, position, length, charset);
        position += length;
        return value;
    }

    public String o(int length) {
        return p(length, StandardCharsets.UTF_8);
    }

    public void b(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }
}
