/*
 * Error side of LoginTokenRefresher.buildPassTokenRequest: it casts each error to Throwable and
 * passes it, with a null second argument, to ExceptionHandler's first-time not-logged-in alert.
 */
package com.velbeno.login.util;

import com.velbeno.gifshow.log.utils.ExceptionHandler;

import io.reactivex.functions.Consumer;

public final class NotLoginAlertConsumer implements Consumer {
   public static final NotLoginAlertConsumer INSTANCE = new NotLoginAlertConsumer();

   @Override
   public final void accept(Object error) {
      ExceptionHandler.handleUserNotLoginFirstTimeAlert((Throwable) error, null);
   }
}
