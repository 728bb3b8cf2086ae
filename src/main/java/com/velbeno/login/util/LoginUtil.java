/*
 * Shared steps of the login flow: classifying error codes, toasting network failures, settling a
 * login activity's result, and running the token login behind the logout-confirm dialog.
 * handleLogoutConfirm is the busiest path. It logs the click and calls the TokenLoginService from
 * ServiceRegistry. Through an anonymous LoginCallback it dismisses the dialog on success, pending
 * and error, and starts LoginFlow on success. The logging helpers build ClientEvent packages and
 * read LogConstants.ratio.
 */
package com.velbeno.login.util;

import aegon.chrome.net.NetworkException;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.network.access.exception.AntispamException;
import com.kwai.library.widget.popup.dialog.KSDialog;
import com.velbeno.gifshow.activity.GifshowActivity;
import com.velbeno.gifshow.log.utils.ExceptionHandler;

import eventlog.EventBuilder;
import eventlog.LogConstants;

import commonutil.TaskInfo;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import valmedex.ai.video.chat.R;

import toast.ToastUtil;

import appenv.AppContextHolder;

import textutil.StringUtils;

import errors.ThrowableUtils;

import loginmodel.LoginResult;

import activitystack.ActivityStack;

import loginstore.LoginStorage;

import tokenlogin.TokenLoginService;

import loginservice.ServiceRegistry;

import logincallback.LoginCallback;
import logincallback.LoginCallbacks;

import loginflow.LoginFlow;

public class LoginUtil {
  /**
   * True for exactly six codes: 20026 to 20029, 20081 and 20122. Every other code, including 0,
   * gives false.
   */
  public static boolean isRetryableErrorCode(int errorCode) {
    return errorCode == 20026 || errorCode == 20027 || errorCode == 20028 || errorCode == 20029 || errorCode == 20081 || errorCode == 20122;
  }

  public static void handleNetworkError(Throwable error) {
    // The root cause is checked, so a NetworkException or UnknownHostException wrapped in other
    // exceptions still shows the toast. Any other error is ignored here.
    Throwable cause = ThrowableUtils.getRootCause(error);
    if (cause instanceof NetworkException || cause instanceof UnknownHostException) {
      ToastUtil.showToast(R.style.kraft_style_toast_failed, AppContextHolder.getContext().getString(R.string.network_unavailable), true);
    }
  }

  public static void logLoginStepStart(int step) {
    // Only reads the log constant; nothing is recorded here.
    float ratio = LogConstants.ratio;
  }

  public static void logLoginStepEnd(int step) {
    // Only reads the log constant; nothing is recorded here.
    float ratio = LogConstants.ratio;
  }

  /**
   * The result reflects login state at the time of the call: RESULT_OK when logged in and
   * RESULT_CANCELED otherwise. A logged-in activity is finished only when it is outside the task
   * stack.
   */
  public static void handleActivityResult(KSDialog dialog, GifshowActivity gifshowActivity, int requestCode, int resultCode, Intent intent) {
    dialog.dismiss(3);
    gifshowActivity.setResult(QCurrentUser.me().isLogined() ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
    if (QCurrentUser.me().isLogined() && !ActivityStack.getInstance().isInTaskStack(gifshowActivity)) {
      gifshowActivity.finish();
    }
  }

  @SuppressLint("ObiwanSuggestUsage")
  public static void handleLogoutConfirm(final GifshowActivity activity, final KSDialog dialog, final LoginResult tokenLoginResult, final Map<String, Object> map) {
    EventBuilder event = EventBuilder.create("", "CLICK_CONFIM_KNOW_POP_WINDOWS");
    TaskInfo taskInfo = TaskInfo.create();
    taskInfo.put("logout_confirm_type", "quit_logout");
    event.setParams(taskInfo.build());
    event.send();
    // The service is always given a non-null map. When the map is missing, an empty one with
    // capacity 4 takes its place and is kept on the result.
    if (tokenLoginResult.mTokenLoginInfo == null) {
      tokenLoginResult.mTokenLoginInfo = new HashMap<>(4);
    }

    TokenLoginService tokenLoginService = (TokenLoginService) ServiceRegistry.get(7);
    tokenLoginService.loginByToken(activity, "", tokenLoginResult.mTokenLoginInfo, true, new LoginCallback() {
      @Override
      public void onRetry(String message){
        // Retry repeats the whole confirm step, so the click event is logged again and a new
        // callback is made.
        handleLogoutConfirm(activity, dialog, tokenLoginResult, map);
      }

      @Override
      public void onSuccess(LoginResult loginResult) {
        logLoginStepStart(7);
        // The login type is read as text from the login_type entry. A missing entry or a
        // non-number stores -1 instead.
        try {
          LoginStorage.setLoginType(Integer.parseInt(map.get("login_type").toString()));
        } catch (Exception e) {
          LoginStorage.setLoginType(-1);
          e.printStackTrace();
        }
        dialog.dismiss(4);
        LoginFlow.start(activity, loginResult, false, null, "other", false);
      }

      @Override
      public void onPending(String message) {
        logLoginStepStart(8);
        dialog.dismiss(4);
      }

      @Override
      public void onError(Throwable error) {
        logLoginStepStart(8);
        // An AntispamException skips the exception handler, but it still dismisses the dialog and
        // may close the activity.
        if (!(error instanceof AntispamException)) {
          ExceptionHandler.handlePendingActivityException(AppContextHolder.TAG, error);
        }
        dialog.dismiss(4);
        // An activity outside the task stack is closed with result 0 (cancelled): the login failed.
        if (!ActivityStack.getInstance().isInTaskStack(activity)) {
          activity.setResult(Activity.RESULT_CANCELED);
          activity.finish();
        }
      }

      @Override
      public void onOther(int reason) {
        // Reasons not handled above go to LoginCallbacks.handleDefault along with this callback.
        LoginCallbacks.handleDefault(this, reason);
      }
    });
  }

  public static void launchLoginFlow(GifshowActivity gifshowActivity, LoginResult loginResult, String source, boolean silent) {
    LoginFlow loginFlow = new LoginFlow();
    loginFlow.setLoginResult(loginResult);
    loginFlow.setTokenInfo(loginResult);
    LoginFlow.start(gifshowActivity, loginResult, false, null, source, silent);
  }

  public static void clearQuickLoginToken(LoginResult loginResult) {
    // The stored quick-login token is cleared only when the result carries its own token; this
    // resets the token to empty and its expiry to 0. Null or token-less results leave storage
    // alone.
    if (loginResult != null && !StringUtils.isEmpty(loginResult.mQuickLoginToken)) {
      LoginStorage.setQuickLoginToken("");
      LoginStorage.setQuickLoginTokenExpireTime(0L);
    }
  }

  public static void reportStatusEvent(int action, boolean isAgree) {
    final ClientEvent.UrlPackage page = new ClientEvent.UrlPackage();
    final ClientEvent.ElementPackage element = new ClientEvent.ElementPackage();
    page.page = 30064;
    page.params = "status = " + action;
    element.action = isAgree ? 828 : 1091;
    float ratio = LogConstants.ratio;
  }

  public static void reportShowEvent(int status) {
    final ClientEvent.UrlPackage page = new ClientEvent.UrlPackage();
    final ClientEvent.ElementPackage element = new ClientEvent.ElementPackage();
    // The show event wraps the element package. Both methods use page 30064, with params such as
    // "status = 2" for status 2.
    final ClientEvent.ShowEvent showEvent = new ClientEvent.ShowEvent();

    page.page = 30064;
    page.params = "status = " + status;
    element.action = 30311;

    showEvent.elementPackage = element;
    float ratio = LogConstants.ratio;
  }
}
