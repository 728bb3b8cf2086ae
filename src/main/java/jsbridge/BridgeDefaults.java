package jsbridge;

import android.content.Context;

import java.util.Map;

import bridge.JsCallback;

public final class BridgeDefaults {
  /**
   * Returns the same constant for whatever bridge is passed.
   */
  public static String getPlatform(JsPlatformBridge jsBridge) {
    return "platform";
  }

  /**
   * Forwards with a null web view host and with exitCurrentPage and disableAnimate both false.
   */
  public static void loadUri(JsPlatformBridge jsPlatformBridge,
      Context context, String uri, boolean fromBackground,
      boolean cancelExitAnim, JsCallback<Map<String, Object>> callback) {
    jsPlatformBridge.loadUri(null, context, uri, fromBackground,
        cancelExitAnim, false, false, callback);
  }
}
