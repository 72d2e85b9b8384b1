/*
 * Converts strings to and from UTF-8 Base64 without line breaks. A null input gives an empty
 * string in both directions. The context is held but not used here.
 */
package utils;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class ContextInitializer {
    public final Context context;

    public ContextInitializer(Context context) {
        this.context = context;
    }

    public String encode(String text) {
        if (text == null) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public String decrypt(String text) {
        if (text == null) {
            return "";
        }
        try {
            return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            // Text that is not valid Base64 comes back unchanged, so plain stored text passes
            // through decrypt.
            return text;
        }
    }
}
