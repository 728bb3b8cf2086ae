package com.velbeno.retrofit;

/**
 * Per-client options of the networking layer.
 */
public class RetrofitOptions {
}
