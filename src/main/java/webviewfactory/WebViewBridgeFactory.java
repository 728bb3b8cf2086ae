package webviewfactory;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds the WebViewBridge registered under IOC key 1597107355.
 */
public class WebViewBridgeFactory extends Factory {
    @Override
    public Object newInstance() {
        return new webview.WebViewBridge();
    }
}
