// Stand-in for Meta Audience Network's AdSize.
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    public AdSize(int height) {
    }
}
