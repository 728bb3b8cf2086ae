/*
 * Opens login pages through LoginPageLauncher.FACTORY. Each method creates a launcher for one
 * login type, configures it and calls start only after every setter. The caller's
 * ActivityResultListener is wrapped in a listener specific to that page, and the flags are always
 * 0.
 */
package com.velbeno.login.util;

import android.content.Context;

import loginconfig.LoginConfig;

import loginhelper.FullscreenLoginListener;
import loginhelper.KwaiAppLoginListener;
import loginhelper.OneKeyLoginListener;

import activityresult.ActivityResultListener;

import pageparams.PageParams;

public class LoginLauncher {
   public static void launchFullscreenLogin(Context context, PageParams pageParams, ActivityResultListener listener) {
      // The fullscreen entry shows the phone login page when LoginConfig enables phone login, and
      // the fullscreen page otherwise. Unlike the other two methods, it sets no FromPage.
      LoginPageLauncher.LoginType loginType = LoginConfig.isPhoneLoginEnabled() ? LoginPageLauncher.LoginType.PHONE_LOGIN : LoginPageLauncher.LoginType.FULLSCREEN_LOGIN;

      LoginPageLauncher launcher = LoginPageLauncher.FACTORY.create(loginType);
      launcher.setContext(context);
      launcher.setPageParams(pageParams);
      launcher.setAnimationConfig(DefaultLoginAnimationConfig.INSTANCE);
      launcher.setFlags(0);
      launcher.setResultListener(new FullscreenLoginListener(listener));
      launcher.start();
   }

   public static void launchOneKeyLogin(Context context, PageParams pageParams, ActivityResultListener listener, LoginPageLauncher.FromPage fromPage) {
      // This method and launchKwaiAppLogin differ only in login type, animation config and
      // listener wrapper.
      LoginPageLauncher launcher = LoginPageLauncher.FACTORY.create(LoginPageLauncher.LoginType.PHONE_ONE_KEY_V4_LOGIN);
      launcher.setContext(context);
      launcher.setFromPage(fromPage);
      launcher.setPageParams(pageParams);
      launcher.setAnimationConfig(OneKeyLoginAnimationConfig.INSTANCE);
      launcher.setFlags(0);
      launcher.setResultListener(new OneKeyLoginListener(listener));
      launcher.start();
   }

   public static void launchKwaiAppLogin(Context context, PageParams pageParams, ActivityResultListener listener, LoginPageLauncher.FromPage fromPage) {
      LoginPageLauncher launcher = LoginPageLauncher.FACTORY.create(LoginPageLauncher.LoginType.KWAI_APP_LOGIN);
      launcher.setContext(context);
      launcher.setFromPage(fromPage);
      launcher.setPageParams(pageParams);
      launcher.setAnimationConfig(KwaiAppLoginAnimationConfig.INSTANCE);
      launcher.setFlags(0);
      launcher.setResultListener(new KwaiAppLoginListener(listener));
      launcher.start();
   }
}
