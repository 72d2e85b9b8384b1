/*
 * Posts a request body to one backend URL through a shared client and returns the reply body as
 * text.
 */
package app.ads3;

import java.util.concurrent.TimeUnit;

import app.network.ApiRequest;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class ApiClient {
    /** The key of the array that every answer of the backend holds. */
    public static final String ROOT = "TAMIL_AUDIO_PRO_APP";

    /**
     * Read once from the server.url system property when the class loads, with a local address as
     * the default; reassigning it redirects later requests.
     */
    public static String serverUrl = System.getProperty("server.url", "http://localhost:8080/api");

    public static OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    public static String request(ApiRequest body) throws Exception {
        Request request = new Request.Builder().url(serverUrl).post(body).build();
        // execute() blocks until the reply arrives, so request must run off the main thread; the
        // try-with-resources block closes the response after its body is read.
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        }
    }
}
