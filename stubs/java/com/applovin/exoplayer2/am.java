// Stand-in for the shaded ExoPlayer PlaybackException (obfuscated name).
package com.applovin.exoplayer2;

public class am extends Exception {
}
