// Stand-in for the script of a React Native page (its JS bundle can't be had): it calls one function of the app's
// JS bridges by bridge and function name with JSON parameters, as a page's script does, and keeps the answers that
// come back (JSON text, or "error <code> <message>").
package jspage;

import android.app.Activity;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import bridgeapi.BridgeCallback;
import webview.WebViewBridge;

public final class PageScript implements BridgeCallback<String> {
    public final List<String> answers = new CopyOnWriteArrayList<>();

    public static PageScript call(Activity page, String bridge, String function, String params) {
        PageScript script = new PageScript();
        WebViewBridge.getInstance().call(page, bridge, function, params, script);
        return script;
    }

    @Override
    public void onSuccess(String json) {
        answers.add(json);
    }

    @Override
    public void onFailure(int code, String message, Bundle extra) {
        answers.add("error " + code + " " + message);
    }
}
