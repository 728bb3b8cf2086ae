package com.velbeno.login.util

/** Launches waiting for a result, by key. */
object ActivityPendingLaunchUtil {
    class PendingLaunch

    @JvmField
    val pendingLaunches: MutableMap<String, PendingLaunch> = HashMap()
}
