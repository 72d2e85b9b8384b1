package ai;

import okhttp3.OkHttpClient;

// okhttp3.OkHttpClient under its obfuscated name
public class x_2 extends OkHttpClient {
}
