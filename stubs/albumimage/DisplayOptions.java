// Stand-in for the vendor album SDK's image display options.
package albumimage;

public class DisplayOptions {
}
