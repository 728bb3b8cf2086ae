package com.velbeno.login.util;

import loginhelper.RetryCallback;

import pageparams.PageParams;

import loginlog.LoginLogger;

import logintracking.LoginTracker;

import loginrequest.LoginRequests;

import dialoghost.DialogHost;

import reactive.Emitter;
import reactive.OnSubscribe;

/**
 * Each subscription tracks the request type and sends a new request. The emitter goes to
 * RetryCallback, which reports the outcome to the subscriber.
 */
public final class LoginRetryAction implements OnSubscribe {
   public final int requestType;
   public final DialogHost listener;
   public final PageParams pageParams;
   public final LoginLogger logger;

   @Override
   public final void subscribe(Emitter emitter) {
      int requestType = this.requestType;
      DialogHost listener = this.listener;
      PageParams pageParams = this.pageParams;
      LoginLogger logger = this.logger;
      LoginTracker.track(requestType);
      LoginRequests.request(listener, new RetryCallback(pageParams, requestType, listener, logger, emitter), 1);
   }

   public LoginRetryAction(int requestType, DialogHost listener, PageParams pageParams, LoginLogger logger) {
      this.requestType = requestType;
      this.listener = listener;
      this.pageParams = pageParams;
      this.logger = logger;
   }
}
