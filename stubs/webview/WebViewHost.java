// Stand-in for the Yoda JS bridge framework's web view host.
package webview;

public class WebViewHost {
}
