package com.velbeno.login.util;

import android.content.Intent;

import activityresult.ActivityResultListener;

import java.util.Map;

public final class LoginResultListener implements ActivityResultListener {
   /**
    * Stateless, so one shared instance serves every registration.
    */
   public static final LoginResultListener INSTANCE = new LoginResultListener();

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      Map<String, ActivityPendingLaunchUtil.PendingLaunch> pendingLaunches = ActivityPendingLaunchUtil.pendingLaunches;
   }
}
