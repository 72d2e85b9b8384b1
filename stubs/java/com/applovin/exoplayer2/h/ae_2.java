// Stand-in for the shaded ExoPlayer UnrecognizedInputFormatException (obfuscated name).
package com.applovin.exoplayer2.h;

import android.net.Uri;

import java.io.IOException;

public final class ae_2 extends IOException {
    /**
     * The uri is dropped here, unlike ExoPlayer's UnrecognizedInputFormatException, which keeps it
     * in a public field.
     */
    public ae_2(String message, Uri uri) {
        super(message);
    }
}
