// Stand-in for the vendor album SDK's media item (one picked image or video).
package albummedia;

public class MediaItem {
}
