// Stand-in for Gson's ObjectConstructor (obfuscated name).
package com.google.gson.internal;

public interface n_2 {
    Object r();
}
