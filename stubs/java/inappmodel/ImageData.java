// Stand-in for the in-app-messaging ImageData model (renamed).
package inappmodel;

public class ImageData {
    public String imageUrl;
}
