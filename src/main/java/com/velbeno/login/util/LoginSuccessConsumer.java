/*
 * Applies a refreshed pass-token response. It saves the response through LoginResultSaver and
 * copies the tokens and salt onto the current user. It then stores the quick-login token, its
 * expiry and the refresh time, and refreshes user info.
 */
package com.velbeno.login.util;

import com.kwai.framework.model.user.QCurrentUser;

import io.reactivex.functions.Consumer;

import app.service.ServiceLocator;

import loginhelper.LoginResultSaver;

import userinfo.UserInfoRefresher;

import loginresponse.PassTokenResult;

import loginstore.LoginStorage;

public final class LoginSuccessConsumer implements Consumer {
   public static final LoginSuccessConsumer INSTANCE = new LoginSuccessConsumer();

   @Override
   public final void accept(Object result) {
      PassTokenResult tokenResult = (PassTokenResult) result;
      LoginResultSaver.save(tokenResult, false);
      QCurrentUser.me().setH5ServiceToken(tokenResult.h5ServiceToken);
      QCurrentUser.me().setApiServiceToken(tokenResult.apiServiceToken);
      QCurrentUser.me().setTokenClientSalt(tokenResult.apiClientSalt);
      QCurrentUser.me().setPassToken(tokenResult.passToken);
      LoginStorage.setQuickLoginTokenExpireTime(tokenResult.mQuickloginTokenExpireTime);
      // TokenRefreshTask, which subscribes this consumer, compares this timestamp against its
      // 30-day limit, so a success here restarts that period.
      LoginStorage.setLastRefreshTime(System.currentTimeMillis());
      LoginStorage.setQuickLoginToken(tokenResult.quickLoginToken);
      ((UserInfoRefresher) ServiceLocator.get(-1987579033)).refresh();
   }
}
