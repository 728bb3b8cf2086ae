// Stand-in for the vendor album SDK's media query.
package albummedia;

public class MediaQuery {
}
