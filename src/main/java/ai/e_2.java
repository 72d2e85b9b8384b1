package ai;

import okhttp3.Call;

// okhttp3.Call under its obfuscated name
public interface e_2 extends Call {
}
