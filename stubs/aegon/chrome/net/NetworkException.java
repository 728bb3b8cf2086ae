// Stand-in for the vendor network stack's network failure (aegon, a Cronet build): an IOException of the
// connection, as Cronet's NetworkException is.
package aegon.chrome.net;

import java.io.IOException;

public class NetworkException extends IOException {
}
