// Stand-in for the vendor album SDK's media preview options.
package albumimage;

public class MediaOptions {
}
