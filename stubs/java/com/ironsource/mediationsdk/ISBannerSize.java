// Stand-in for IronSource's ISBannerSize.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize(320, 50);

    /**
     * Width and height are dropped here; IronSource keeps them for the banner's size.
     */
    public ISBannerSize(int width, int height) {
    }
}
