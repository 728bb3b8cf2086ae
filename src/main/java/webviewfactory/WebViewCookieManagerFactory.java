package webviewfactory;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds the WebViewCookieManager registered under IOC key -1491693047.
 */
public class WebViewCookieManagerFactory extends Factory {
    @Override
    public Object newInstance() {
        return new webview.WebViewCookieManager();
    }
}
