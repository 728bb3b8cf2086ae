// Stand-in for the vendor image library's image size (width and height in pixels).
package imaging;

public class ImageSize {
    public ImageSize(int width, int height) {
    }
}
