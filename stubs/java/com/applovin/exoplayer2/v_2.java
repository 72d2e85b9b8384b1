// Stand-in for the shaded ExoPlayer Format (obfuscated name).
package com.applovin.exoplayer2;

public final class v_2 {
}
