// Stand-in for the shaded ExoPlayer AnalyticsListener and its EventTime (obfuscated names).
package com.applovin.exoplayer2.a;

public interface b_2 {
    final class a_2 {
    }
}
