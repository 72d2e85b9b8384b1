// Stand-in for the shaded ExoPlayer PlaybackParameters (obfuscated name).
package com.applovin.exoplayer2;

public final class ak {
}
