/*
 * RequestBody wrapper that forwards content type, length and writing to the body it holds, so the
 * wrapped body alone decides what is sent and how many bytes.
 */
package app.network;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class ApiRequest extends RequestBody {
    public final RequestBody body;

    public ApiRequest(RequestBody body) {
        this.body = body;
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
