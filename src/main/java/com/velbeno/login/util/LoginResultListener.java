package com.velbeno.login.util;

import android.app.Activity;
import android.content.Intent;

import com.velbeno.gifshow.util.rx.RxBus;

import activityresult.ActivityResultListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import login.LoginEvent;

public final class LoginResultListener implements ActivityResultListener {
   /**
    * Stateless, so one shared instance serves every registration.
    */
   public static final LoginResultListener INSTANCE = new LoginResultListener();

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      Map<String, ActivityPendingLaunchUtil.PendingLaunch> pendingLaunches = ActivityPendingLaunchUtil.pendingLaunches;
      if (resultCode != Activity.RESULT_OK) {
         // Nobody signed in: the launches that waited for it are dropped.
         pendingLaunches.clear();
         return;
      }
      // Signed in: the launches that waited run, then the app hears of the login.
      List<ActivityPendingLaunchUtil.PendingLaunch> launches = new ArrayList<>(pendingLaunches.values());
      pendingLaunches.clear();
      for (ActivityPendingLaunchUtil.PendingLaunch launch : launches) {
         launch.run();
      }
      RxBus.INSTANCE.post(new LoginEvent());
   }
}
