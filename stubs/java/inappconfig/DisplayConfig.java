// Stand-in for the in-app-messaging display InAppMessageLayoutConfig (renamed).
package inappconfig;

public class DisplayConfig {
    public int maxImageHeight;
    public int maxImageWidth;

    public int getMaxImageHeight() {
        return maxImageHeight;
    }

    public int getMaxImageWidth() {
        return maxImageWidth;
    }
}
