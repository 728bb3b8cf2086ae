package webviewfactory;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds the WebViewManager registered under IOC key 211504698.
 */
public class WebViewManagerFactory extends Factory {
    @Override
    public Object newInstance() {
        return new webview.WebViewManager();
    }
}
