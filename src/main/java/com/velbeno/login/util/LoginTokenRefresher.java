/*
 * Entry points for token refreshes: scheduleTokenRefresh hands a TokenRefreshTask to
 * AsyncExecutor, buildPassTokenRequest prepares a pass-token refresh, and refreshAnonymousToken
 * starts the anonymous-token check.
 */
package com.velbeno.login.util;

import com.kuaishou.gifshow.network.degrade.RequestTiming;
import com.kwai.async.AsyncExecutor;
import com.kwai.framework.model.user.QCurrentUser;

import loginhelper.RefreshTimeSupplier;

import anonymous.AnonymousStore;

import java.util.HashMap;

import scheduler.Schedulers;

import app.service.ServiceLocator;

import textutil.StringUtils;

import rx.error.ResultUnwrapper;

import loginapi.LoginApi;

import io.reactivex.Observable;

import appenv.AppContextHolder;

public class LoginTokenRefresher {
   public static void scheduleTokenRefresh(RequestTiming requestTiming) {
      AsyncExecutor.submit(new TokenRefreshTask(requestTiming));
   }

   /**
    * Returns the request chain without subscribing, so the caller decides when it runs.
    * OneKeyLoginSuccessConsumer saves a success and NotLoginAlertConsumer handles an error, both
    * as side effects, so the subscriber still receives both.
    */
   public static Observable<?> buildPassTokenRequest() {
      HashMap<String, String> map = new HashMap<>();
      map.put("userId", QCurrentUser.me().getId());
      map.put("passToken", StringUtils.encryptToken(QCurrentUser.me().getPassToken()));
      map.put("sid", AppContextHolder.SID);
      return ((LoginApi) ServiceLocator.get(1559932927)).refreshPassToken(map, RequestTiming.DEFAULT).map(new ResultUnwrapper<>()).doOnNext(OneKeyLoginSuccessConsumer.INSTANCE).doOnError(NotLoginAlertConsumer.INSTANCE);
   }

   public static void refreshAnonymousToken() {
      // The stored refresh time is reset to 0 before it is read back. RefreshTimeSupplier's
      // boolean is computed on the IO scheduler and delivered on MAIN to AnonymousTokenRetrier.
      AnonymousStore.saveRefreshTime(0L);
      long refreshTime = AnonymousStore.prefs.getLong("anonymous_refreshTime", 0L);
      Observable.fromCallable(new RefreshTimeSupplier(refreshTime)).subscribeOn(Schedulers.IO).observeOn(Schedulers.MAIN).subscribe(new AnonymousTokenRetrier(refreshTime, RequestTiming.DEFAULT));
   }
}
