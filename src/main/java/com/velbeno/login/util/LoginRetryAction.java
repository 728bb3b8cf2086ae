/*
 * Runs one login request for every subscription to the Observable it backs. It records the request
 * type with LoginTracker, then starts LoginRequests with a RetryCallback that holds the emitter,
 * so results reach the subscriber through that callback. A resubscription, such as a retry, tracks
 * and requests again.
 */
package com.velbeno.login.util;

import loginhelper.RetryCallback;

import pageparams.PageParams;

import loginlog.LoginLogger;

import logintracking.LoginTracker;

import loginrequest.LoginRequests;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class LoginRetryAction implements ObservableOnSubscribe {
   public final int requestType;
   public final FragmentActivity activity;
   public final PageParams pageParams;
   public final LoginLogger logger;

   @Override
   public final void subscribe(ObservableEmitter emitter) {
      LoginTracker.track(requestType);
      LoginRequests.request(activity, new RetryCallback(pageParams, requestType, activity, logger, emitter), 1);
   }

   public LoginRetryAction(int requestType, FragmentActivity activity, PageParams pageParams, LoginLogger logger) {
      this.requestType = requestType;
      this.activity = activity;
      this.pageParams = pageParams;
      this.logger = logger;
   }
}
