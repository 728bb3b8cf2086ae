package com.velbeno.login.util

/** Launches waiting for a result, by key; run once the login result is OK. */
object ActivityPendingLaunchUtil {
    class PendingLaunch(private val launch: Runnable) {
        fun run() {
            launch.run()
        }
    }

    @JvmField
    val pendingLaunches: MutableMap<String, PendingLaunch> = HashMap()
}
