package je;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

// com.squareup.picasso.RequestCreator under its obfuscated name
public final class w_2 {
    public final RequestCreator a;
    public final b_3 b = new b_3();

    public w_2(RequestCreator a) {
        this.a = a;
    }

    public final class b_3 {
        public void a(int width, int height) {
            a.resize(width, height);
        }
    }

    public w_2 e(int placeholderResId) {
        a.placeholder(placeholderResId);
        return this;
    }

    public void c(ImageView target, e_2 callback) {
        a.into(target, callback == null ? null : new Callback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(Exception e) {
                callback.onError();
            }
        });
    }
}
