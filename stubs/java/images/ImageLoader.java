// Stand-in for a type the in-app-messaging DI graph provides (not the app's image loader).
package images;

public class ImageLoader {
}
