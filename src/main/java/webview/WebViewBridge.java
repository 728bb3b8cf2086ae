package webview;

import android.app.Activity;

import com.kwai.bridge.common.BridgeCallHandler;
import com.kwai.bridge.common.CommonBridgeImpl;
import com.kwai.bridge.common.PlatformBridgeImpl;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import app.post.bridge.PostBridgeModule;
import app.service.ServiceLocator;
import bridge.Bridge;
import bridge.MethodBridge;
import bridgeapi.BridgeCallback;
import dynamicbridge.UnsupportedBridge;
import invocation.BridgeContext;

/**
 * The JS bridges the app offers its pages (IOC singleton 1597107355), each module under its name:
 * the post bridge under its BridgeNames name, the system and platform bridges under their namespaces, the payment
 * plugin (IOC plugin 1571212453) under "payment". A page's call
 * names a bridge and a function; BridgeCallHandler runs the function and answers the page with
 * JSON. A function the app does not offer is an UnsupportedBridge, which is answered with a failure.
 */
public class WebViewBridge {
    private final Map<String, Object> modules = new LinkedHashMap<>();

    public WebViewBridge() {
        PostBridgeModule post = new PostBridgeModule();
        modules.put(post.getBridgeName(), post);
        CommonBridgeImpl system = new CommonBridgeImpl();
        modules.put(system.getNameSpace(), system);
        PlatformBridgeImpl platform = new PlatformBridgeImpl();
        modules.put(platform.getNameSpace(), platform);
        modules.put("payment", ServiceLocator.get(1571212453));
    }

    public static WebViewBridge getInstance() {
        return (WebViewBridge) ServiceLocator.get(1597107355);
    }

    /** Runs [command] of bridge [namespace] for the page shown in [activity], with the page's JSON [data]. */
    public void call(Activity activity, String namespace, String command, String data, BridgeCallback<String> callback) {
        BridgeContext context = new BridgeContext();
        context.namespace = namespace;
        context.command = command;
        Object module = modules.get(namespace);
        Method method = module == null ? null : MethodBridge.find(module, command);
        Bridge bridge = method == null ? new UnsupportedBridge() : new MethodBridge(module, method, activity, context);
        new BridgeCallHandler(bridge).handle(context, data, callback);
    }
}
