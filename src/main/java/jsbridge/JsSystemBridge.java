/*
 * Declares the system JS bridge: device, network, location, permission, download and screen
 * queries exposed to web pages by the names in @JsBridgeMethod. Arguments marked @JsParam are read
 * from the JS call, by the given key or as a whole object when no key is given, while Context,
 * Activity and BridgeContext are supplied by the host. Methods with a returnKey return one value
 * wrapped under that key, methods returning a bean return it whole, and void methods with a
 * BridgeCallback answer asynchronously.
 */
package jsbridge;

import android.app.Activity;
import android.content.Context;

import com.kwai.feature.api.platform.bridge.beans.JsDownloadParams;

import bridge.JsBridgeModule;
import bridge.JsCallback;
import bridgeannotations.JsBridgeMethod;
import bridgeannotations.JsParam;
import bridgebeans.AppInfo;
import bridgebeans.DeviceStateResult;
import bridgebeans.GCJ02LocationResult;
import bridgebeans.LocationRequest;
import bridgebeans.LocationResult;
import bridgebeans.NetworkTypeResult;
import bridgebeans.SimOperatorInfo;
import bridgebeans.SystemDeviceInfo;
import degrade.DegradeResult;
import webview.WebViewHost;
import bridgeapi.BridgeCallback;
import degrade.DegradeConfig;
import invocation.BridgeContext;
import jsbeans.JsAppInfoResult;
import jsbeans.JsDeviceInfoResult;
import jsbeans.JsFuzzyLocationResult;
import jsbeans.JsLocationParams;
import jsbeans.JsLocationResult;
import jsbeans.JsNetworkTypeResult;
import jsbeans.JsOperatorInfoResult;
import jsbeans.JsScreenResult;

public interface JsSystemBridge extends JsBridgeModule {
  @JsBridgeMethod("getAppInfo")
  JsAppInfoResult getAppInfo(Context context);

  @JsBridgeMethod(value = "openPushPermission")
  void openPushPermission(Activity activity, BridgeCallback<Object> callback);

  /**
   * download, downloadProgress and installApk share JsDownloadParams; only download also receives
   * the BridgeContext and Activity, and installApk has no callback.
   */
  @JsBridgeMethod("download")
  void download(BridgeContext bridgeContext, Activity activity,
      @JsParam JsDownloadParams params, BridgeCallback<Object> callback);

  @JsBridgeMethod("downloadProgress")
  void downloadProgress(@JsParam JsDownloadParams params, BridgeCallback<Object> callback);

  @JsBridgeMethod("installApk")
  void installApk(@JsParam JsDownloadParams params);

  @JsBridgeMethod(value = "collapseKeyboard", notifySuccess = true)
  void collapseKeyboard(Activity activity);

  /**
   * The server timestamp is returned as a long under the key serverTimeStamp.
   */
  @JsBridgeMethod(returnKey = "serverTimeStamp", value = "getServerTime")
  long getServerTime();

  @JsBridgeMethod(returnKey = "height", value = "getNavigationBarHeight")
  int getNavigationBarHeight(Context context);

  @JsBridgeMethod(returnKey = "isHarmonyOs", value = "isHarmonyOs")
  boolean isHarmonyOs();

  /**
   * The JS parameter needDefCheck binds to strict.
   */
  @JsBridgeMethod(returnKey = "shown", value = "isBottomNavigationBarShown")
  boolean isBottomNavigationBarShown(Context context, @JsParam("needDefCheck") boolean strict);

  @JsBridgeMethod(returnKey = "hasPermission", value = "getSystemLocationPermission")
  boolean getSystemLocationPermission(Context context);

  /**
   * The three permission queries share the key hasPermission; the two JS-facing ones bind the JS
   * field biz to an argument named prompt.
   */
  @JsBridgeMethod(returnKey = "hasPermission", value = "getLocationPermission")
  boolean getLocationPermission(@JsParam("biz") String prompt);

  @JsBridgeMethod(returnKey = "hasPermission", value = "getUserLocationPermission")
  boolean getUserLocationPermission(@JsParam("biz") String prompt);

  @JsBridgeMethod(value = "getNetworkType")
  JsNetworkTypeResult getNetworkType(Context context);

  @JsBridgeMethod(value = "getIsGPSOpen", returnKey = "isGPSOpen")
  boolean getIsGPSOpen();

  /**
   * requestCurrentLocation and requestLocation take the same JsLocationParams object and answer
   * through the same JsLocationResult callback type.
   */
  @JsBridgeMethod(value = "requestCurrentLocation")
  void requestCurrentLocation(Context context, @JsParam JsLocationParams request,
      BridgeCallback<JsLocationResult> callback);

  /**
   * The JS field biz binds here to scene.
   */
  @JsBridgeMethod("getLocationCityInfo")
  void getLocationCityInfo(@JsParam("biz") String scene,
      BridgeCallback<JsLocationResult> callback);

  @JsBridgeMethod("openSettingNotification")
  void openSettingNotification(Activity activity, BridgeCallback<Object> callback);

  /**
   * isPad and deviceIsLandscape answer through a JsScreenResult callback rather than a return
   * value.
   */
  @JsBridgeMethod("isPad")
  void isPad(BridgeCallback<JsScreenResult> callback);

  @JsBridgeMethod("deviceIsLandscape")
  void deviceIsLandscape(BridgeCallback<JsScreenResult> callback);

  @JsBridgeMethod("requestLocation")
  void requestLocation(Context context, @JsParam JsLocationParams request,
      BridgeCallback<JsLocationResult> callback);

  /**
   * JsPlatformBridge also declares a getDeviceInfo, with a different result type.
   */
  @JsBridgeMethod("getDeviceInfo")
  JsDeviceInfoResult getDeviceInfo(Context context);

  @JsBridgeMethod("getSimOperatorInfo")
  JsOperatorInfoResult getSimOperatorInfo();

  @JsBridgeMethod("shakeDetection")
  void shakeDetection(BridgeContext bridgeContext, @JsParam("register") boolean register);

  /**
   * The whole JS argument binds to enterSource as a string, and the DegradeConfig is returned
   * whole.
   */
  @JsBridgeMethod("needDegrade")
  DegradeConfig needDegrade(@JsParam String enterSource);

  /**
   * Four JS fields map to differently named arguments: biz to module, statKey to prompt,
   * alertScene to scene, updateLocationScene to event.
   */
  @JsBridgeMethod(value = "requestLocationWithoutCustomDialog")
  void requestLocationWithoutCustomDialog(Context context,
      @JsParam("biz") String module,
      @JsParam("statKey") String prompt,
      @JsParam("alertScene") String scene,
      @JsParam("updateLocationScene") String event,
      BridgeCallback<JsLocationResult> callback);

  /**
   * The JS field biz binds to scene, and the answer comes back under inCoolDownTime.
   */
  @JsBridgeMethod(returnKey = "inCoolDownTime", value = "isUserLocationInCoolDownTime")
  boolean isUserLocationInCoolDownTime(@JsParam("biz") String scene);

  @JsBridgeMethod(returnKey = "score", value = "getNetworkQualityScore")
  int getNetworkQualityScore();

  @JsBridgeMethod("installedAppVersion")
  void installedAppVersion(Activity activity, @JsParam("identifier") String identifier,
      BridgeCallback<Object> callback);

  /**
   * Takes identifier and scene from JS and answers with a JsFuzzyLocationResult through the
   * callback.
   */
  @JsBridgeMethod("requestGCJ02LocationForExternalEntity")
  void requestGCJ02LocationForExternalEntity(Context context,
      @JsParam("identifier") String identifier, @JsParam("scene") String scene,
      BridgeCallback<JsFuzzyLocationResult> callback);

  @JsBridgeMethod("gete2")
  void gete2(BridgeCallback<Object> callback);

  @JsBridgeMethod("deleteAccount")
  void deleteAccount(Activity activity);

  /**
   * Unlike openPushPermission and openSettingNotification, which answer through callbacks, this
   * returns directly under the key permitted.
   */
  @JsBridgeMethod(value = "getPushPermission", returnKey = "permitted")
  boolean getPushPermission(Context context);

  @Override
  String getNameSpace();
}
