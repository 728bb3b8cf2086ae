package com.kwai.bridge.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import com.kwai.privacykit.interceptor.ClipboardInterceptor;

import java.util.Collections;
import java.util.Map;

import app.service.ServiceLocator;
import appenv.AppContextHolder;
import bottomsheet.BottomSheetParams;
import bottomsheet.BottomSheetResult;
import bridge.JsCallback;
import bridgebeans.DialogParams;
import bridgebeans.DialogResult;
import bridgebeans.FaceRecognitionResult;
import bridgebeans.MiniProgramParams;
import bridgebeans.PlatformDeviceInfo;
import container.UriBuilder;
import hardware.DeviceNameUtil;
import jsbridge.PlatformBridgeDefaults;
import jsbridge.JsPlatformBridge;
import krn.bridge.KrnBridgeDelegate;
import router.BottomSheetRouter;
import toast.ToastUtil;
import toolkit.TextUtil;
import uri.UriHandler;
import webview.WebViewHost;

/**
 * The platform bridge ("platform") the app offers its pages: dialogs, bottom sheets, links, toasts, the clipboard,
 * SMS, device facts and JS events. Face recognition and WeChat mini programs are not offered here: such a call is
 * answered as not supported.
 */
public class PlatformBridgeImpl implements JsPlatformBridge {
    private static final String NOT_SUPPORTED = "not supported";

    @Override
    public void setClientLog(WebViewHost webview, Activity activity, String log) {
        Log.i("JsClientLog", String.valueOf(log));
    }

    @Override
    public void showDialog(Activity activity, DialogParams dialogParams, JsCallback<DialogResult> callback) {
        new IconDialogPresenter(activity).show(dialogParams, callback);
    }

    /** Opens the sheet's page through the React Native container's bottom-sheet router. */
    @Override
    public void showBottomSheet(Context context, BottomSheetParams bottomSheetParams,
            JsCallback<BottomSheetResult> callback) {
        BottomSheetRouter.open(UriBuilder.create(context, bottomSheetParams.url), null);
        callback.onSuccess(new BottomSheetResult());
    }

    /** Opens the SMS app with the message to the number; the encrypted number can't be read here. */
    @Override
    public void sendSMS(String mobile, String encryptedMobile, String msgContent) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + mobile))
                .putExtra("sms_body", msgContent)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.getAppContext().startActivity(intent);
    }

    @Override
    public void openUrl(Context context, String url, boolean newTask, boolean cancelExitAnim,
            JsCallback<Map<String, Object>> callback) {
        PlatformBridgeDefaults.loadUri(this, context, url, newTask, cancelExitAnim, callback);
    }

    /**
     * Opens the link as the app opens links (a React Native page in its container) and answers whether it opened;
     * exitCurrentPage closes the page. disableAnimate, or cancelExitAnim for a page that closes, drops the
     * transition.
     */
    @Override
    public void loadUri(WebViewHost webview, Context context, String url, boolean newTask, boolean cancelExitAnim,
            boolean exitCurrentPage, boolean disableAnimate, JsCallback<Map<String, Object>> callback) {
        boolean success = open(context, url, newTask);
        if (success && context instanceof Activity) {
            Activity page = (Activity) context;
            if (exitCurrentPage) {
                page.finish();
            }
            if (disableAnimate || exitCurrentPage && cancelExitAnim) {
                page.overridePendingTransition(0, 0);
            }
        }
        callback.onSuccess(Collections.singletonMap("success", success));
    }

    private boolean open(Context context, String url, boolean newTask) {
        if (TextUtil.isEmpty(url)) {
            return false;
        }
        Intent intent = ((UriHandler) ServiceLocator.get(1725753642)).resolve(context, Uri.parse(url));
        if (intent == null) {
            return true;
        }
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    @Override
    public void openWechatMiniProgram(MiniProgramParams params) {
        throw new UnsupportedOperationException(NOT_SUPPORTED);
    }

    @Override
    public boolean isLowPerformanceDevice() {
        ActivityManager manager = (ActivityManager) AppContextHolder.getAppContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        return manager.isLowRamDevice();
    }

    /** The first clip's text, or nothing when the clipboard is empty. */
    @Override
    public String getClipBoard() {
        ClipData clip = ClipboardInterceptor.getPrimaryClip(clipboard());
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        return String.valueOf(clip.getItemAt(0).coerceToText(AppContextHolder.getAppContext()));
    }

    @Override
    public void clearClipBoard() {
        clipboard().setPrimaryClip(ClipData.newPlainText("", ""));
    }

    private static ClipboardManager clipboard() {
        return (ClipboardManager) AppContextHolder.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public PlatformDeviceInfo getDeviceInfo() {
        PlatformDeviceInfo info = new PlatformDeviceInfo();
        info.mResult = 1;
        info.mSys = AppContextHolder.systemVersion;
        info.mMod = AppContextHolder.model;
        info.mDeviceName = DeviceNameUtil.getDeviceName(AppContextHolder.getAppContext());
        return info;
    }

    /** Keeps the value in the scope's preferences. */
    @Override
    public void storeKeyValue(String key, String value, String scope) {
        AppContextHolder.getAppContext().getSharedPreferences(scope, Context.MODE_PRIVATE)
                .edit().putString(key, value).apply();
    }

    @Override
    public void showToast(String type, String text) {
        ToastUtil.show(text);
    }

    /** No biometric check of the app's own exists here: 0, not supported. */
    @Override
    public int isBiometricValidForKwai(Context context) {
        return 0;
    }

    @Override
    public void startFaceRecognition(@NonNull Activity activity, String url,
            JsCallback<FaceRecognitionResult> callback) {
        callback.onFailure(-1, NOT_SUPPORTED, null);
    }

    /** Sends the event to the JS of every running page. */
    @Override
    public void postJsEvent(String type, String data) {
        KrnBridgeDelegate.INSTANCE.sendGlobalEvent(type, data);
    }

    /** Opens the link on a page of its own; the new page keeps its own top-left button. */
    @Override
    public void loadUrlOnNewPage(WebViewHost webview, String url, String leftTopBtnType) {
        open(AppContextHolder.getAppContext(), url, true);
    }

    @Override
    public String getNameSpace() {
        return PlatformBridgeDefaults.getNamespace(this);
    }
}
