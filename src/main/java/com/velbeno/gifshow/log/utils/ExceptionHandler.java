package com.velbeno.gifshow.log.utils;

import android.util.Log;

import com.velbeno.login.util.NotLoginAlert;

/**
 * Reports errors of background calls.
 */
public final class ExceptionHandler {
    private ExceptionHandler() {
    }

    /**
     * A request the server refused because the user isn't (or no longer is) signed in: the user is told so and may
     * sign in again (NotLoginAlert).
     */
    public static void handleUserNotLoginFirstTimeAlert(Throwable error, Object extra) {
        Log.w("ExceptionHandler", "user not logged in", error);
        NotLoginAlert.show();
    }

    /**
     * An error the caller caught and goes on after.
     */
    public static void handleCaughtException(Throwable error) {
        Log.w("ExceptionHandler", "caught", error);
    }

    /**
     * A failed request of a page that waits for its answer (a login): logged under the caller's tag.
     */
    public static void handlePendingActivityException(String tag, Throwable error) {
        Log.w(tag, "request failed", error);
    }
}
