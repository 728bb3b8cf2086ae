/*
 * Static helpers for JsPlatformBridge: getNamespace always returns platform, ignoring its
 * argument, and loadUri forwards to the full loadUri with a null web view and both exitCurrentPage
 * and disableAnimate false.
 */
package jsbridge;

import android.content.Context;

import java.util.Map;

import bridge.JsCallback;

public final class PlatformBridgeDefaults {
  public static String getNamespace(JsPlatformBridge jsBridge) {
    return "platform";
  }

  public static void loadUri(JsPlatformBridge jsPlatformBridge,
      Context context, String uri, boolean newTask,
      boolean cancelExitAnim, JsCallback<Map<String, Object>> callback) {
    jsPlatformBridge.loadUri(null, context, uri, newTask,
        cancelExitAnim, false, false, callback);
  }
}
