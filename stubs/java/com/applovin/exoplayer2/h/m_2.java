// Stand-in for the shaded ExoPlayer MediaLoadData (obfuscated name).
package com.applovin.exoplayer2.h;

public final class m_2 {
}
