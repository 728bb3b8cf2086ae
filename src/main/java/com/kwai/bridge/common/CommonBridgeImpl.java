/*
 * Answers web-page bridge requests about the device, app, network, location and downloads, either
 * returning a value or replying through a BridgeCallback. Location requests share
 * createLocationCallback, which converts LocationInfo to JsLocationResult, stamps the location
 * time and maps error codes through mapLocationErrorCode. download subscribes to a
 * storage-permission request with two consumers that receive this instance, the params and the
 * callback. startDownload builds and starts a task and attaches the listener from
 * createDownloadListener, which reports every stage through the same callback. sendDownloadFailure
 * reports a failed stage without any task.
 */
package com.kwai.bridge.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

import app.download.LogoutHelper;
import app.download.ValmeDexNavigator;

import bridgeannotations.JsParam;

import appenv.AppContextHolder;

import bridgeapi.BridgeCallback;

import callbacks.DownloadPermissionConsumer;
import callbacks.DownloadPermissionErrorConsumer;
import callbacks.FuzzyLocationCallback;

import com.kuaishou.aegon.netcheck.NetworkQualityEstimator;
import com.kwai.feature.api.platform.bridge.beans.JsDownloadParams;
import com.kwai.framework.location.CurrentLocationCityManager;
import com.kwai.framework.location.LocationPermissionUtil;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.perf.degrade.DegradeManager;
import com.kwai.framework.ui.popupmanager.dialog.PermissionDialogHelper;
import com.kwai.sdk.switchconfig.SwitchConfigManager;
import com.velbeno.download.DownloadLogger;
import com.velbeno.download.DownloadManager;
import com.velbeno.download.DownloadTask;
import com.velbeno.gifshow.entity.QPhoto;
import com.velbeno.utility.SystemUtil;

import common.ExceptionReporter;
import common.NetworkTypeUtil;

import converter.LocationConverter;

import debug.DebugFlags;

import degrade.DegradeConfig;

import device.DeviceInfoProxy;

import downloadlistener.DownloadListener;
import downloadlistener.SimpleDownloadListener;

import hardware.DeviceNameUtil;

import identity.ImeiUtil;

import invocation.BridgeContext;

import java.io.File;
import java.util.Locale;

import jsbeans.JsAppInfoResult;
import jsbeans.JsAppVersionResult;
import jsbeans.JsDeviceInfoResult;
import jsbeans.JsFuzzyLocationResult;
import jsbeans.JsLocationParams;
import jsbeans.JsLocationResult;
import jsbeans.JsNetworkTypeResult;
import jsbeans.JsOperatorInfoResult;
import jsbeans.JsScreenResult;

import jsbridge.JsSystemBridge;
import jsbridge.SystemBridgeDefaults;

import valmedex.ai.video.chat.R;

import language.LanguageFormatter;

import location.LocationHelper;

import locationcallback.LocationCallback;
import locationcallback.LocationCallbackDefaults;

import locationdialog.LocationDialogOptions;

import locationlog.LocationLogger;

import locationmodel.LocationInfo;

import permission.PermissionCoolDownManager;

import region.RegionUtil;

import screen.ScreenUtil;

import servertime.ServerClock;

import app.service.ServiceLocator;

import storage.AppStorage;

import toast.ToastUtil;

import util.DisplayUtil;
import uiutils.LocaleUtil;
import systembar.NavigationBarUtil;

import util.ActivityStateUtil;
import util.NetworkUtils;
import utils.SystemTypeUtil;
import toolkit.TextUtil;
import utils.UriUtil;

public class CommonBridgeImpl implements JsSystemBridge {
    /**
     * Read once when the class is initialised, defaulting to true; when false, startDownload
     * attaches no biz extra to download requests.
     */
    public static final boolean reportBizExtraInfo = SwitchConfigManager.getInstance().getBooleanValue("bcReportDownloadBizExtraInfo", true);

    @Override
    public void installApk(JsDownloadParams jsDownloadParams) {
    }

    @Override
    public boolean getUserLocationPermission(String bizId) {
        return PermissionCoolDownManager.getInstance().isGranted("location", bizId);
    }

    @Override
    public boolean getIsGPSOpen() {
        return LocationPermissionUtil.isGpsEnabled();
    }

    @Override
    public boolean getSystemLocationPermission(Context context) {
        // Both checks must pass: runtime location permission and GPS on; either one off gives
        // false.
        return LocationPermissionUtil.hasLocationPermission(context) && LocationPermissionUtil.isGpsEnabled();
    }

    @Override
    public void gete2(BridgeCallback<Object> callback) {
    }

    @Override
    public DegradeConfig needDegrade(String enterSource) {
        return DegradeManager.getDegradeConfig(enterSource);
    }

    @Override
    public boolean getPushPermission(Context context) {
        // Returns false for every context, so callers always see push permission as not granted.
        return false;
    }

    @Override
    public boolean isHarmonyOs() {
        return SystemTypeUtil.getOsType() == 1;
    }

    @Override
    public void shakeDetection(BridgeContext bridgeContext, boolean enable) {
    }

    @Override
    public JsNetworkTypeResult getNetworkType(Context context) {
        JsNetworkTypeResult result = new JsNetworkTypeResult();
        // 1 is the success code, the same value BridgeResultOrErrorMapper tests for.
        result.mResult = 1;
        result.mNet = NetworkTypeUtil.getNetworkType(context);
        return result;
    }

    @Override
    public String getNameSpace() {
        return SystemBridgeDefaults.getNamespace(this);
    }

    @Override
    public void deleteAccount(Activity activity) {
        // A null activity skips everything. Otherwise the order is: log out with flag false, show
        // the confirmation toast, then open the home screen from the same activity.
        if (activity != null) {
            LogoutHelper.INSTANCE.logout(activity, false);
            ToastUtil.show(R.style.valmedex_toast_common, DisplayUtil.getString(R.string.kl_has_delete_account));
            ValmeDexNavigator.INSTANCE.openHome(activity);
        }
    }

    @Override
    public JsOperatorInfoResult getSimOperatorInfo() {
        JsOperatorInfoResult result = new JsOperatorInfoResult();
        // Both codes go through mapOperatorCode, so "46001" becomes "CUCC", while null or an
        // unlisted code becomes "UN_KNOW".
        result.networkOperatorType = mapOperatorCode(DeviceInfoProxy.getNetworkOperator());
        result.simOperatorType = mapOperatorCode(DeviceInfoProxy.getSimOperator());
        return result;
    }

    @Override
    public void getLocationCityInfo(String bizId, final BridgeCallback<JsLocationResult> callback) {
        LocationInfo cached = LocationHelper.getCachedLocation(bizId);
        // No cached location for the biz is still answered through onSuccess, with a null payload,
        // so the JS side must treat null as "nothing cached".
        if (cached == null) {
            callback.onSuccess(null);
            return;
        }
        JsLocationResult location = LocationConverter.toJsLocation(cached);
        // The time comes from LocationHelper.getLocationTime(), not from the cached record itself.
        location.locationTime = LocationHelper.getLocationTime();
        callback.onSuccess(location);
    }

    @Override
    public int getNetworkQualityScore() {
        return NetworkQualityEstimator.getScore();
    }

    @Override
    public void requestCurrentLocation(Context context, @JsParam JsLocationParams params, BridgeCallback<JsLocationResult> callback) {
        // With null params the problem is only logged, and the callback gets no answer at all.
        if (params == null) {
            LocationLogger.getInstance().logError("JsLocationParams getCurrentLocation:", "request param is empty");
        } else {
            // The "amap" provider is fixed here; success and error flow through
            // createLocationCallback, so codes are mapped by mapLocationErrorCode.
            LocationHelper.requestLocationWithProvider(params.biz, params.updateLocationScene, params.statKey, createLocationCallback(callback), "amap", true, params.noReGeoCode);
        }
    }

    @Override
    public void requestLocationWithoutCustomDialog(Context context, String biz, String scene, String content, String title, final BridgeCallback<JsLocationResult> callback) {
        // Same conversion as createLocationCallback: convert the LocationInfo, stamp
        // LocationHelper's time on success, and map error codes before onFailure.
        LocationCallback locationCallback = new LocationCallback() {
            @Override
            public void onLocationSuccess(boolean updated, @NonNull LocationInfo locationInfo) {
                JsLocationResult location = LocationConverter.toJsLocation(locationInfo);
                location.locationTime = LocationHelper.getLocationTime();
                callback.onSuccess(location);
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(mapLocationErrorCode(code), message, null);
            }

            @Override
            public void onFinish() {
                LocationCallbackDefaults.onFinish(this);
            }

            @Override
            public void onStart() {
                LocationCallbackDefaults.onStart(this);
            }
        };
        LocationDialogOptions options = new LocationDialogOptions();
        // The manager takes its arguments in a different order than this method's parameters:
        // title, then content, then scene last.
        CurrentLocationCityManager.getInstance().requestLocationWithCustomDialog(biz, title, content, scene, locationCallback, options);
    }

    @Override
    public boolean isUserLocationInCoolDownTime(String bizId) {
        PermissionCoolDownManager manager = PermissionCoolDownManager.getInstance();
        return !TextUtils.isEmpty("") || manager.isInCoolDown("location", false, bizId);
    }

    @Override
    public boolean isBottomNavigationBarShown(Context context, boolean strict) {
        if (strict) {
            return NavigationBarUtil.isNavigationBarVisible(context);
        }
        return NavigationBarUtil.hasNavigationBar(context);
    }

    @Override
    public long getServerTime() {
        return ServerClock.currentTimeMillis();
    }

    @Override
    public int getNavigationBarHeight(Context context) {
        // The orientation is read at call time, so the returned height follows the current screen
        // orientation.
        return ActivityStateUtil.getNavigationBarHeight(context, ActivityStateUtil.getScreenOrientation(context));
    }

    /**
     * Codes 10013 and 10014 pass through unchanged and 10017 becomes 10015; any other code,
     * including 10015 itself, collapses to -1.
     */
    public int mapLocationErrorCode(int code) {
        if (code == 10014) {
            return 10014;
        }
        if (code == 10013) {
            return 10013;
        }
        return code == 10017 ? 10015 : -1;
    }

    @Override
    public void requestGCJ02LocationForExternalEntity(Context context, String biz, String scene, BridgeCallback<JsFuzzyLocationResult> callback) {
        LocationLogger.getInstance().log("fuzzyLocation", "enter");
        // Failures for missing arguments go through the same FuzzyLocationCallback, so they reach
        // the JS callback by the same path as location errors.
        FuzzyLocationCallback locationCallback = new FuzzyLocationCallback(this, callback);
        if (biz != null && scene != null) {
            // Compared with the call in requestLocation, scene fills both the update-scene and
            // alert-scene slots, biz also fills the stat-key slot, and true fills the noReGeoCode
            // slot.
            LocationHelper.requestLocation(biz, scene, scene, biz, true, locationCallback);
            return;
        }
        locationCallback.onError(-1, "no valid param");
    }

    @Override
    public void collapseKeyboard(Activity activity) {
        ActivityStateUtil.hideSoftInput(activity);
    }

    @Override
    public JsAppInfoResult getAppInfo(Context context) {
        JsAppInfoResult result = new JsAppInfoResult();
        result.mResult = 1;
        result.mKpn = AppContextHolder.kpn;
        result.mKpf = "ANDROID_PHONE";
        // With no logged-in user, the id is an empty string rather than null.
        result.mUserId = QCurrentUser.ME == null ? "" : QCurrentUser.ME.getId();
        result.mDeviceId = AppContextHolder.deviceId;
        // Upper-casing with Locale.US keeps the result independent of the device language.
        result.mC = AppContextHolder.channel.toUpperCase(Locale.US);
        String shortVersion = AppContextHolder.versionName;
        // Example: "12.3.40" has dots at 2 and 4, so substring(0, 4) gives "12.3". With fewer than
        // two dots, as in "12.3", the second indexOf returns -1 and substring throws. The catch
        // then keeps the full versionName.
        try {
            // Keep only the "major.minor" part of the version name
            String fullVersion = AppContextHolder.versionName;
            shortVersion = fullVersion.substring(0, fullVersion.indexOf(".", fullVersion.indexOf(".") + 1));
        } catch (Exception ignored) {
        }
        result.mVer = shortVersion;
        result.mAppVer = AppContextHolder.versionName;
        result.mLanguage = LanguageFormatter.format(LocaleUtil.getCurrentLocale());
        result.mCountryCode = RegionUtil.getCountryCode().toUpperCase(Locale.US);
        result.mBundleId = AppContextHolder.getApplication().getPackageName();
        return result;
    }

    @Override
    public void deviceIsLandscape(BridgeCallback<JsScreenResult> callback) {
        JsScreenResult result = new JsScreenResult();
        result.mResult = 1;
        result.isLandscape = ScreenUtil.isLandscape();
        callback.onSuccess(result);
    }

    @Override
    public boolean getLocationPermission(String bizId) {
        return LocationPermissionUtil.hasBizLocationPermission(bizId) && LocationPermissionUtil.isGpsEnabled();
    }

    @Override
    public JsDeviceInfoResult getDeviceInfo(Context context) {
        JsDeviceInfoResult result = new JsDeviceInfoResult();
        result.mResult = 1;
        result.mSys = AppContextHolder.systemVersion;
        result.mMod = AppContextHolder.model;
        result.mDeviceName = DeviceNameUtil.getDeviceName(context);
        result.mIMEI = ImeiUtil.getImei(context);
        return result;
    }

    @Override
    public void isPad(BridgeCallback<JsScreenResult> callback) {
        JsScreenResult result = new JsScreenResult();
        result.mResult = 1;
        result.isPad = ScreenUtil.isPad();
        callback.onSuccess(result);
    }

    @Override
    public void installedAppVersion(Activity activity, String packageName, BridgeCallback<Object> callback) {
        String versionName = null;
        // Package info is looked up only if SystemUtil reports the app as installed; a
        // NameNotFoundException leaves versionName null.
        if (SystemUtil.isAppInstalled(activity, packageName)) {
            try {
                versionName = DeviceInfoProxy.getPackageInfo(packageName, 0).versionName;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        if (versionName != null) {
            callback.onSuccess(new JsAppVersionResult(versionName));
        } else {
            // Missing app and missing package info both end here, with code 432 and no message.
            callback.onFailure(432, null, null);
        }
    }

    @Override
    @JavascriptInterface
    public void downloadProgress(JsDownloadParams jsDownloadParams, BridgeCallback<Object> callback) {
        // The task id is looked up by URL, so progress can only be found for a URL that
        // DownloadManager already knows.
        Integer taskId = DownloadManager.getInstance().getTaskId(jsDownloadParams.mUrl);
        DownloadManager manager = DownloadManager.getInstance();
        JsDownloadParams.JsDownloadResult result = new JsDownloadParams.JsDownloadResult();
        result.mResult = 1;
        if (taskId != null) {
            if (DebugFlags.logLevel != 0) {
                DownloadLogger.log("DownloadManager", "isPaused");
            }
            DownloadTask downloadTask = manager.tasks.get(taskId);
            // A known task reports "pause" only if its entry exists and isPaused(); otherwise the
            // stage is null. No percent is filled in here.
            result.mStage = !(downloadTask != null && downloadTask.isPaused()) ? null : "pause";
        } else if (result.mPercent != 0 && NetworkUtils.isNetworkConnected(AppContextHolder.appContext)) {
            result.mStage = null;
        } else {
            // Without a known task the stage is "pause", unless the fresh result's mPercent is
            // non-zero and the network is connected.
            result.mStage = "pause";
        }
        callback.onSuccess(result);
    }

    @Override
    public void requestLocation(Context context, @JsParam JsLocationParams params, BridgeCallback<JsLocationResult> callback) {
        LocationCallback locationCallback = createLocationCallback(callback);
        // A non-empty title or content selects the variant that shows a tip text; otherwise the
        // plain request runs with the same biz, scenes, stat key and noReGeoCode.
        if (!TextUtil.isEmpty(params.title) || !TextUtil.isEmpty(params.content)) {
            LocationHelper.requestLocationWithTips(params.biz, params.title, params.content, params.updateLocationScene, params.alertScene, params.statKey, params.noReGeoCode, locationCallback);
        } else {
            LocationHelper.requestLocation(params.biz, params.updateLocationScene, params.alertScene, params.statKey, params.noReGeoCode, locationCallback);
        }
    }

    @Override
    public void openSettingNotification(Activity activity, BridgeCallback<Object> callback) {
    }

    @Override
    public void openPushPermission(Activity activity, BridgeCallback<Object> callback) {
        boolean opened;
        try {
            // Opens the system app-details settings page for this app's own package;
            // FLAG_ACTIVITY_NEW_TASK lets it start as a separate task.
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(UriUtil.fromParts("package", AppContextHolder.getApplication().getPackageName(), null));
            activity.startActivity(intent);
            opened = true;
        } catch (Exception e) {
            e.printStackTrace();
            opened = false;
        }
        if (opened) {
            callback.onSuccess(null);
        } else {
            callback.onFailure(-1, "", null);
        }
    }

    /**
     * Shared by requestCurrentLocation and requestLocation. onStart and onFinish just delegate to
     * LocationCallbackDefaults.
     */
    public LocationCallback createLocationCallback(final BridgeCallback<JsLocationResult> callback) {
        return new LocationCallback() {
            @Override
            public void onLocationSuccess(boolean updated, @NonNull LocationInfo locationInfo) {
                JsLocationResult location = LocationConverter.toJsLocation(locationInfo);
                location.locationTime = LocationHelper.getLocationTime();
                callback.onSuccess(location);
            }

            @Override
            public void onError(int code, String message) {
                callback.onFailure(mapLocationErrorCode(code), message, null);
            }

            @Override
            public void onFinish() {
                LocationCallbackDefaults.onFinish(this);
            }

            @Override
            public void onStart() {
                LocationCallbackDefaults.onStart(this);
            }
        };
    }

    // Maps an MCC+MNC operator code to the carrier abbreviation
    public final String mapOperatorCode(String operatorCode) {
        // Matching uses "literal".equals(operatorCode), so a null code returns "UN_KNOW" instead of
        // throwing, as does any unlisted code.
        return ("46000".equals(operatorCode) || "46002".equals(operatorCode) || "46004".equals(operatorCode) || "46007".equals(operatorCode) || "46008".equals(operatorCode)) ? "CMCC" : ("46001".equals(operatorCode) || "46006".equals(operatorCode) || "46009".equals(operatorCode)) ? "CUCC" : ("46003".equals(operatorCode) || "46005".equals(operatorCode) || "46011".equals(operatorCode)) ? "CTCC" : "UN_KNOW";
    }

    @Override
    public void download(BridgeContext bridgeContext, Activity activity, JsDownloadParams jsDownloadParams, BridgeCallback<Object> callback) {
        // No download begins until the permission Observable emits. Its result goes to
        // DownloadPermissionConsumer and its error to DownloadPermissionErrorConsumer, and both
        // are built with this instance.
        PermissionDialogHelper.requestPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new DownloadPermissionConsumer(this, jsDownloadParams, bridgeContext, activity, callback),
                        new DownloadPermissionErrorConsumer(this, callback, jsDownloadParams));
    }

    /**
     * Failure goes out through onSuccess, not onFailure. The JS side reads it from stage "fail"
     * and mResult -1, the same shape the listener's onFailed sends.
     */
    public final void sendDownloadFailure(BridgeCallback<Object> callback, JsDownloadParams jsDownloadParams, String message) {
        JsDownloadParams.JsDownloadResult result = new JsDownloadParams.JsDownloadResult();
        result.mStage = "fail";
        result.mPercent = 0;
        result.mMsg = message;
        result.mResult = -1;
        callback.onSuccess(result);
    }

    public final DownloadListener createDownloadListener(final Activity activity, final JsDownloadParams jsDownloadParams, final BridgeCallback<Object> callback) {
        return new SimpleDownloadListener() {
            // Starts at 0, so the first onProgress always passes the throttle. Each listener keeps
            // its own timestamp.
            public long lastProgressTime = 0L;

            @Override
            public void onCanceled(DownloadTask downloadTask) {
                // Every stage is reported with onSuccess; only mStage and mResult tell success
                // from failure.
                JsDownloadParams.JsDownloadResult result = new JsDownloadParams.JsDownloadResult();
                result.mStage = "cancel";
                result.mPercent = 0;
                result.mResult = 1;
                callback.onSuccess(result);
            }

            @Override
            public void onCompleted(DownloadTask downloadTask) {
                JsDownloadParams.JsDownloadResult result = new JsDownloadParams.JsDownloadResult();
                result.mStage = "complete";
                result.mPercent = 100;
                result.mResult = 1;
                callback.onSuccess(result);
                // The completion result is sent before the media scan, so a failure here is only
                // printed and the "complete" event has already reached JS.
                try {
                    JsDownloadParams.DownloadFileType downloadFileType = jsDownloadParams.mFileType;
                    // Only images and videos are scanned and toasted, matching startDownload
                    // putting those two types into the public DCIM directory.
                    if (JsDownloadParams.DownloadFileType.IMAGE == downloadFileType || JsDownloadParams.DownloadFileType.VIDEO == downloadFileType) {
                        File file = new File(downloadTask.getTargetFilePath());
                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        intent.setData(UriUtil.fromFile(file));
                        activity.sendBroadcast(intent);
                        ToastUtil.show(R.style.kraft_style_toast_text, AppContextHolder.appContext.getString(R.string.pro_saved_to_portfolio, downloadTask.getTargetFilePath()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(DownloadTask downloadTask, Throwable cause) {
                JsDownloadParams.JsDownloadResult result = new JsDownloadParams.JsDownloadResult();
                result.mStage = "fail";
                result.mPercent = 0;
                // The message can be null if the cause has none.
                result.mMsg = cause.getMessage();
                result.mResult = -1;
                callback.onSuccess(result);
            }

            @Override
            public void onLowStorage(DownloadTask downloadTask) {
                // Low storage is reported with stage "resume" but mResult -1 and the no-space
                // text.
                JsDownloadParams.JsDownloadResult result = new JsDownloadParams.JsDownloadResult();
                result.mStage = "resume";
                result.mPercent = 0;
                result.mMsg = AppContextHolder.appContext.getString(R.string.no_space);
                result.mResult = -1;
                callback.onSuccess(result);
            }

            @Override
            public void onPaused(DownloadTask downloadTask, long soFarBytes, long totalBytes) {
                JsDownloadParams.JsDownloadResult result = new JsDownloadParams.JsDownloadResult();
                result.mStage = "pause";
                // Example: 2,500,000 of 10,000,000 bytes gives 0.25 × 100 = 25. With totalBytes 0,
                // 0/0 is NaN and casts to 0, while a positive soFar gives Infinity, which casts to
                // Integer.MAX_VALUE.
                int percent = (int) ((((float) soFarBytes) / ((float) totalBytes)) * 100.0f);
                try {
                    result.mPercent = percent;
                } catch (Exception e) {
                    result.mPercent = 0;
                    ExceptionReporter.report(e);
                }
                result.mResult = 1;
                callback.onSuccess(result);
            }

            @Override
            public void onProgress(DownloadTask downloadTask, long soFarBytes, long totalBytes) {
                // Throttle progress updates to at most one every 500 ms
                if (System.currentTimeMillis() - this.lastProgressTime > 500) {
                    // Updates inside the window are dropped, not deferred. A strict > means
                    // updates exactly 500 ms apart are also dropped.
                    JsDownloadParams.JsDownloadResult result = new JsDownloadParams.JsDownloadResult();
                    result.mStage = "progress";
                    int percent = (int) ((((float) soFarBytes) / ((float) totalBytes)) * 100.0f);
                    try {
                        result.mPercent = percent;
                    } catch (Exception e) {
                        result.mPercent = 0;
                        ExceptionReporter.report(e);
                    }
                    result.mResult = 1;
                    callback.onSuccess(result);
                    // The timestamp is taken after onSuccess returns, so the next window starts
                    // when this update was delivered.
                    this.lastProgressTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onResumed(DownloadTask downloadTask, long soFarBytes, long totalBytes) {
                JsDownloadParams.JsDownloadResult result = new JsDownloadParams.JsDownloadResult();
                result.mStage = "resume";
                int percent = (int) ((((float) soFarBytes) / ((float) totalBytes)) * 100.0f);
                try {
                    result.mPercent = percent;
                } catch (Exception e) {
                    result.mPercent = 0;
                    ExceptionReporter.report(e);
                }
                result.mResult = 1;
                callback.onSuccess(result);
            }

            @Override
            public void onStarted(DownloadTask downloadTask) {
                // A task that starts with bytes already on disk sends no "start" event; only a
                // download from zero does.
                if (downloadTask.getSoFarBytes() != 0) {
                    return;
                }
                JsDownloadParams.JsDownloadResult result = new JsDownloadParams.JsDownloadResult();
                result.mStage = "start";
                result.mPercent = 0;
                result.mResult = 1;
                callback.onSuccess(result);
            }
        };
    }

    public final void startDownload(BridgeContext bridgeContext, Activity activity, DownloadManager downloadManager, boolean immediate, boolean isGameApk, JsDownloadParams jsDownloadParams, BridgeCallback<Object> callback, QPhoto photo) {
        DownloadTask.DownloadRequest downloadRequest = new DownloadTask.DownloadRequest(jsDownloadParams.mUrl);
        DownloadTask.DownloadBizExtra downloadBizExtra = null;
        // Extra info is attached only with a bridge context and the switch on; null biz id or page
        // source become "".
        if (bridgeContext != null && reportBizExtraInfo) {
            downloadBizExtra = new DownloadTask.DownloadBizExtra();
            downloadBizExtra.setExtraValue("bc_biz", TextUtil.emptyIfNull(bridgeContext.getBizId()));
            downloadBizExtra.setExtraValue("bc_page_source", TextUtil.emptyIfNull(bridgeContext.getPageSource()));
        }
        downloadRequest.setBizInfo(":kl-features:platform:common-bridges", "dynamic_bridge", downloadBizExtra);
        downloadRequest.setNeedCDNReport(true);
        downloadRequest.setDownloadTaskType(DownloadTask.DownloadTaskType.IMMEDIATE);
        JsDownloadParams.DownloadFileType downloadFileType = jsDownloadParams.mFileType;
        // Images and videos go to the public DCIM directory; other types keep the request's
        // default destination.
        if (JsDownloadParams.DownloadFileType.IMAGE == downloadFileType || JsDownloadParams.DownloadFileType.VIDEO == downloadFileType) {
            downloadRequest.setDestinationDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath());
        }
        downloadRequest.setIsNotForceReDownload(jsDownloadParams.notForceReDownload);
        downloadRequest.setCustomExtension(jsDownloadParams.mCustomExtension);
        // This block must follow the earlier setters. A game APK overrides the DCIM or default
        // destination with the AppStorage cache folder and forces setIsNotForceReDownload(true),
        // whatever the JS params said.
        if (isGameApk) {
            downloadRequest.setDestinationDir(((AppStorage) ServiceLocator.get(-1504323719)).getCacheDir(".game_apk_cache").getPath());
            downloadRequest.setIsNotForceReDownload(true);
        }
        if (jsDownloadParams.mNotificationHidden) {
            downloadRequest.setNotificationVisibility(0);
        } else {
            downloadRequest.setNotificationVisibility(3);
        }
        downloadRequest.setAllowedNetworkTypes(3);
        int taskId = downloadManager.start(downloadRequest);
        // The listener is registered under the id that start returns, so every stage report for
        // this task goes to the caller's callback.
        downloadManager.addListener(taskId, createDownloadListener(activity, jsDownloadParams, callback));
    }
}
