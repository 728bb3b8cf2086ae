/*
 * Declares the JS bridge method dispatchGlobalEvent, binding JS fields type, data, supportOldWeb
 * (to needToAppInfo) and callback; implementations supply the namespace.
 */
package jsbridge;

import bridge.JsBridgeModule;
import bridgeannotations.JsBridgeMethod;
import bridgeannotations.JsParam;

public interface GlobalEventBridge extends JsBridgeModule {
  @JsBridgeMethod("dispatchGlobalEvent")
  void dispatchGlobalEvent(@JsParam("type") String eventType,
      @JsParam("data") String eventData,
      @JsParam("supportOldWeb") boolean needToAppInfo,
      @JsParam("callback") String callback);

  @Override
  String getNameSpace();
}
