/*
 * Applies a pass-token response from LoginTokenRefresher.buildPassTokenRequest. It saves the
 * response with the true flag and copies the tokens and salt onto the current user. It then
 * refreshes user info and stores the quick-login token and its expiry.
 */
package com.velbeno.login.util;

import com.kwai.framework.model.user.QCurrentUser;

import io.reactivex.functions.Consumer;

import app.service.ServiceLocator;

import loginhelper.LoginResultSaver;

import userinfo.UserInfoRefresher;

import loginresponse.PassTokenResult;

import loginstore.LoginStorage;

public final class OneKeyLoginSuccessConsumer implements Consumer {
   public static final OneKeyLoginSuccessConsumer INSTANCE = new OneKeyLoginSuccessConsumer();

   @Override
   public final void accept(Object result) {
      PassTokenResult tokenResult = (PassTokenResult) result;
      LoginResultSaver.save(tokenResult, true);
      QCurrentUser.me().setH5ServiceToken(tokenResult.h5ServiceToken);
      QCurrentUser.me().setApiServiceToken(tokenResult.apiServiceToken);
      QCurrentUser.me().setTokenClientSalt(tokenResult.apiClientSalt);
      QCurrentUser.me().setPassToken(tokenResult.passToken);
      ((UserInfoRefresher) ServiceLocator.get(-1987579033)).refresh();
      // Unlike LoginSuccessConsumer, it saves with true and leaves the last refresh time
      // unchanged, so TokenRefreshTask's 30-day period does not restart.
      LoginStorage.setQuickLoginToken(tokenResult.quickLoginToken);
      LoginStorage.setQuickLoginTokenExpireTime(tokenResult.mQuickloginTokenExpireTime);
   }
}
