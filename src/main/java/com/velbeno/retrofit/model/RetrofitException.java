package com.velbeno.retrofit.model;

/**
 * A failed call: mResponseCode is the HTTP status, or 0 when no response came (cause then holds
 * the IOException).
 */
public class RetrofitException extends RuntimeException {
    public final int mResponseCode;

    public RetrofitException(Throwable cause, retrofit2.Response<?> response, int responseCode, String message) {
        super(message, cause);
        this.mResponseCode = responseCode;
    }
}
