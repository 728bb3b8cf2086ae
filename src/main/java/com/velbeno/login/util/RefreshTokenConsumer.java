/*
 * Stores the returned previous user id and schedules the next refresh at the current time plus the
 * returned interval. The interval is added to milliseconds, so 3600000 means one hour from now.
 */
package com.velbeno.login.util;

import com.kwai.framework.model.user.QCurrentUser;

import prefs.TokenPrefs;

import io.reactivex.functions.Consumer;

import loginresponse.RefreshTokenResult;

public final class RefreshTokenConsumer implements Consumer {
   public static final RefreshTokenConsumer INSTANCE = new RefreshTokenConsumer();

   @Override
   public final void accept(Object result) {
      RefreshTokenResult refreshResult = (RefreshTokenResult) result;
      QCurrentUser.me().setPreUserId(refreshResult.getPUid());
      TokenPrefs.setNextRefreshTime(System.currentTimeMillis() + refreshResult.getRefreshTimeInterval());
   }
}
