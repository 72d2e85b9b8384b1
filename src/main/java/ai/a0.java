package ai;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

// the File-backed okhttp3.RequestBody under its obfuscated name
public final class a0 extends RequestBody {
    public final RequestBody body;

    public a0(File file, v_2 type) {
        body = RequestBody.create(type.a, file);
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        body.writeTo(sink);
    }
}
