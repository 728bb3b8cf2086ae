package com.velbeno.login.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.kwai.library.widget.popup.dialog.KSDialog;
import com.velbeno.gifshow.activity.GifshowActivity;

import java.util.HashMap;

import loginmodel.LoginResult;

import valmedex.ai.video.chat.R;

/**
 * Tells a user whom the server no longer takes as signed in (a refused token refresh), over the page in front, one
 * alert at a time. Its button signs the account in again with its login token (LoginUtil.handleLogoutConfirm); once
 * that sign-in has answered, the page takes its result (LoginUtil.handleActivityResult).
 */
public final class NotLoginAlert {
   private static KSDialog shown;

   private NotLoginAlert() {
   }

   public static void show() {
      new Handler(Looper.getMainLooper()).post(() -> {
         GifshowActivity activity = GifshowActivity.getCurrentActivity();
         if (activity == null || shown != null && shown.isShowing()) {
            return;
         }
         shown = new KSDialog.Builder(activity)
               .setContentText(R.string.login_expired)
               .setPositiveText(R.string.login_again)
               .setCancelable(false)
               .setCanceledOnTouchOutside(false)
               .setPositiveListener((dialog, view) -> {
                  ActivityPendingLaunchUtil.pendingLaunches.put(NotLoginAlert.class.getName(),
                        new ActivityPendingLaunchUtil.PendingLaunch(() -> LoginUtil.handleActivityResult(dialog, activity, 0, Activity.RESULT_OK, null)));
                  LoginUtil.handleLogoutConfirm(activity, dialog, new LoginResult(), new HashMap<>());
               })
               .show();
      });
   }
}
