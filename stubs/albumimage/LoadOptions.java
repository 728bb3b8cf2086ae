// Stand-in for the vendor album SDK's image load options.
package albumimage;

public class LoadOptions {
}
