/*
 * Declares the platform JS bridge: each annotated method is exposed to web pages under its
 * annotation name, with @JsParam marking arguments read from the JS call, by key or as a whole
 * object, while Activity, Context, web view and callbacks come from the host. Results return
 * through a JsCallback, as one value under returnKey, or as a success notice when notifySuccess is
 * set. openUrl and storeKeyValue carry no @JsBridgeMethod annotation.
 */
package jsbridge;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Map;

import bottomsheet.BottomSheetParams;
import bottomsheet.BottomSheetResult;
import bridge.JsBridgeModule;
import bridge.JsCallback;
import bridgeannotations.JsBridgeMethod;
import bridgeannotations.JsParam;
import bridgebeans.DialogParams;
import bridgebeans.DialogResult;
import bridgebeans.FaceRecognitionResult;
import bridgebeans.MiniProgramParams;
import bridgebeans.PlatformDeviceInfo;
import webview.WebViewHost;

@Deprecated
public interface JsPlatformBridge extends JsBridgeModule {
  @JsBridgeMethod(value = "setClientLog", notifySuccess = true)
  @Deprecated
  void setClientLog(WebViewHost webview, Activity activity, @JsParam String log);

  /**
   * showDialog and showBottomSheet both present UI and request main-thread dispatch through
   * forceMainThread.
   */
  @JsBridgeMethod(value = "showDialog", forceMainThread = true)
  void showDialog(Activity activity, @JsParam DialogParams dialogParams,
      JsCallback<DialogResult> callback);

  @JsBridgeMethod(value = "showBottomSheet", forceMainThread = true)
  void showBottomSheet(Context context, @JsParam BottomSheetParams bottomSheetParams,
      JsCallback<BottomSheetResult> callback);

  /**
   * The JS fields mobile and encryptedMobile both arrive, and content binds to msgContent.
   */
  @JsBridgeMethod("sendSMS")
  void sendSMS(@JsParam("mobile") String mobile,
      @JsParam("encryptedMobile") String encryptedMobile,
      @JsParam("content") String msgContent);

  void openUrl(Context context, String url, boolean newTask, boolean cancelExitAnim,
      JsCallback<Map<String, Object>> callback);

  /**
   * The four boolean flags come from JS while the web view and context come from the host;
   * PlatformBridgeDefaults calls this with a null web view and false for exitCurrentPage and
   * disableAnimate.
   */
  @JsBridgeMethod(value = "loadUri", returnKey = "success")
  void loadUri(WebViewHost webview, Context context,
      @JsParam("url") String url,
      @JsParam("newTask") boolean newTask,
      @JsParam("cancelExitAnim") boolean cancelExitAnim,
      @JsParam("exitCurrentPage") boolean exitCurrentPage,
      @JsParam("disableAnimate") boolean disableAnimate,
      JsCallback<Map<String, Object>> callback);

  @JsBridgeMethod(value = "openWechatMiniProgram", notifySuccess = true)
  void openWechatMiniProgram(@JsParam MiniProgramParams params);

  @JsBridgeMethod(value = "isLowPerformanceDevice", returnKey = "isLowPerformanceDevice")
  boolean isLowPerformanceDevice();

  @JsBridgeMethod(value = "getClipBoard", returnKey = "text")
  @Deprecated
  String getClipBoard();

  @JsBridgeMethod(value = "getDeviceInfo")
  PlatformDeviceInfo getDeviceInfo();

  void storeKeyValue(String key, String value, String scope);

  @JsBridgeMethod("showToast")
  void showToast(@JsParam("type") String type, @JsParam("text") String text);

  /**
   * Returns an int rather than a boolean, reported under the key support.
   */
  @JsBridgeMethod(value = "isBiometricValidForKwai", returnKey = "support")
  int isBiometricValidForKwai(Context context);

  /**
   * The JS field errorUrl binds to url, and the result arrives later through the callback.
   */
  @JsBridgeMethod("startFaceRecognition")
  void startFaceRecognition(@NonNull Activity activity, @JsParam("errorUrl") String url,
      JsCallback<FaceRecognitionResult> callback);

  @JsBridgeMethod("clearClipBoard")
  @Deprecated
  void clearClipBoard();

  @JsBridgeMethod("postJsEvent")
  void postJsEvent(@JsParam("type") String type, @JsParam("data") String data);

  @JsBridgeMethod("loadUrlOnNewPage")
  void loadUrlOnNewPage(WebViewHost webview, @JsParam("url") String url,
      @JsParam("leftTopBtnType") String leftTopBtnType);

  /**
   * PlatformBridgeDefaults.getNamespace returns platform for this interface.
   */
  @Override
  String getNameSpace();
}
