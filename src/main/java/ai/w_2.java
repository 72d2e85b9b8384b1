package ai;

import java.util.ArrayList;
import java.util.List;

import app.network.ApiRequest;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

// okhttp3.MultipartBody (+ Builder, Part) under its obfuscated name
public final class w_2 extends ApiRequest {
    public static final v_2 g = new v_2(MultipartBody.FORM);

    public w_2(MultipartBody body) {
        super(body);
    }

    public static final class a_2 {
        public final List<MultipartBody.Part> c = new ArrayList<>();
        public final MultipartBody.Builder builder = new MultipartBody.Builder();

        public a_2 c(v_2 type) {
            builder.setType(type.a);
            return this;
        }

        public a_2 a(String data) {
            c.add(MultipartBody.Part.createFormData("data", data));
            return this;
        }

        public w_2 b() {
            for (MultipartBody.Part part : c) {
                builder.addPart(part);
            }
            return new w_2(builder.build());
        }
    }

    public static final class c_2 {
        public static final class a_2 {
            public static MultipartBody.Part b(String name, String fileName, RequestBody body) {
                return MultipartBody.Part.createFormData(name, fileName, body);
            }
        }
    }
}
