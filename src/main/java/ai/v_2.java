package ai;

import okhttp3.MediaType;

// okhttp3.MediaType under its obfuscated name
public final class v_2 {
    public final MediaType a;

    public v_2(MediaType a) {
        this.a = a;
    }

    public static final class a_2 {
        public static v_2 b(String s) {
            return new v_2(MediaType.get(s));
        }
    }
}
