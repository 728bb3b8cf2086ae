/*
 * Background check, submitted by LoginTokenRefresher.scheduleTokenRefresh, that refreshes a token
 * when one is due. A logged-in user's pass token is refreshed at most once per 30 days, and
 * LoginSuccessConsumer stores the new time. Otherwise the shared RefreshState decides whether its
 * token is due, and the answer goes to that state's own consumers.
 */
package com.velbeno.login.util;

import com.kuaishou.gifshow.network.degrade.RequestTiming;
import com.kwai.framework.model.user.QCurrentUser;

import io.reactivex.internal.functions.Functions;

import java.util.HashMap;

import scheduler.Schedulers;

import anonymousrefresh.RefreshErrorConsumer;
import anonymousrefresh.RefreshState;
import anonymousrefresh.RefreshSuccessConsumer;

import app.service.ServiceLocator;

import textutil.StringUtils;

import rx.error.ResultUnwrapper;

import loginapi.LoginApi;

import loginstore.LoginStorage;

import appenv.AppContextHolder;

public final class TokenRefreshTask implements Runnable {
   public final RequestTiming timing;

   public TokenRefreshTask(RequestTiming timing) {
      this.timing = timing;
   }

   @Override
   public final void run() {
      if (QCurrentUser.ME.isLogined()) {
         // 2592000000 ms is 30 days (30 × 86400000). The refresh is skipped when no pass token is
         // stored, and its errors are dropped.
         if (System.currentTimeMillis() - LoginStorage.getLastRefreshTime() >= 2592000000L && !StringUtils.isEmpty(QCurrentUser.me().getPassToken())) {
            HashMap<String, String> map = new HashMap<>();
            map.put("userId", QCurrentUser.me().getId());
            map.put("passToken", StringUtils.encryptToken(QCurrentUser.me().getPassToken()));
            map.put("sid", AppContextHolder.SID);
            ((LoginApi) ServiceLocator.get(1559932927)).refreshPassToken(map, timing).map(new ResultUnwrapper<>()).observeOn(Schedulers.IO).subscribe(LoginSuccessConsumer.INSTANCE, Functions.emptyConsumer());
         }
      } else {
         // Lazily create the shared refresh state.
         if (RefreshState.instance == null) {
            synchronized (RefreshState.class) {
               if (RefreshState.instance == null) {
                  RefreshState.instance = new RefreshState();
               }
            }
         }
         RefreshState state = RefreshState.instance;
         if (!StringUtils.isEmpty(state.token)) {
            // The refresh is due aheadTime before expiry: with expireTime 10000 and aheadTime 2000
            // it fires from 8000 on. A negative result, as when aheadTime exceeds expireTime,
            // skips it, and so does refreshEnabled being false. Exceptions raised while building
            // the request are caught below.
            long refreshAt = state.expireTime - state.aheadTime;
            if (refreshAt >= 0L) {
               try {
                  if (state.refreshEnabled && System.currentTimeMillis() >= refreshAt) {
                     ((LoginApi) ServiceLocator.get(1559932927)).refreshToken(state.token, state.requestParams).map(new ResultUnwrapper<>()).observeOn(Schedulers.IO)
                           .subscribe(new RefreshSuccessConsumer(state), new RefreshErrorConsumer(state));
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         }
      }

   }
}
