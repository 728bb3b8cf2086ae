// Stand-in for the vendor image library's image size (width and height in pixels).
package imaging;

public class ImageSize {
    public final int width;
    public final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
