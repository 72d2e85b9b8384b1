package je;

import com.squareup.picasso.Picasso;

// com.squareup.picasso.Picasso under its obfuscated name
public final class s_2 {
    public static final s_2 instance = new s_2();

    public static s_2 d() {
        return instance;
    }

    public w_2 g(String path) {
        return new w_2(Picasso.get().load(path));
    }
}
