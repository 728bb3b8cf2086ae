package com.velbeno.gifshow.util

import android.util.Log

object LogUtil {
    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }

    @JvmStatic
    fun d(tag: String, message: String, throwable: Throwable?) {
        Log.d(tag, message, throwable)
    }
}
