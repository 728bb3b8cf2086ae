/*
 * Receives a boolean and, when it is true, fetches a new anonymous visitor token in the background
 * and hands the result to AnonymousVisitorSaver; false does nothing.
 * LoginTokenRefresher.refreshAnonymousToken feeds it the answer of a RefreshTimeSupplier.
 */
package com.velbeno.login.util;

import android.content.SharedPreferences;

import com.kuaishou.gifshow.network.degrade.RequestTiming;

import io.reactivex.internal.functions.Functions;

import java.util.HashMap;

import io.reactivex.functions.Consumer;

import scheduler.Schedulers;

import app.service.ServiceLocator;

import loginhelper.RetryPolicy;

import anonymous.AnonymousStore;

import rx.error.ResultUnwrapper;

import loginapi.LoginApi;

import accountlog.AccountLogger;

public final class AnonymousTokenRetrier implements Consumer {
   public final long lastRefreshTime;
   public final RequestTiming timing;

   @Override
   public final void accept(Object result) {
      if ((Boolean) result) {
         SharedPreferences prefs = AnonymousStore.prefs;
         // The retry limit is the count AnonymousVisitorSaver last stored, with 2 as the default.
         // retryCount is a one-slot array so RetryPolicy can keep counting across resubscriptions.
         // Once RetryPolicy stops retrying, the error reaches Functions.emptyConsumer() and is
         // dropped.
         int maxRetryTimes = prefs.getInt("anonymous_retryTime", 2);
         int[] retryCount = new int[1];
         HashMap map = new HashMap<>(2);
         map.put("服务端预期刷新时间:", "" + lastRefreshTime);
         map.put("客户端当前时间:", "" + System.currentTimeMillis() / 1000L);
         AccountLogger.log("", map, "帐号日志");
         ((LoginApi) ServiceLocator.get(1559932927)).fetchAnonymousToken(prefs.getString("anonymous_kuaishou_api_visitor_st", ""), timing).map(new ResultUnwrapper<>())
               .subscribeOn(Schedulers.IO).observeOn(Schedulers.IO).retry(new RetryPolicy(retryCount, maxRetryTimes)).subscribe(AnonymousVisitorSaver.INSTANCE, Functions.emptyConsumer());
      }
   }

   public AnonymousTokenRetrier(long lastRefreshTime, RequestTiming timing) {
      this.lastRefreshTime = lastRefreshTime;
      this.timing = timing;
   }
}
