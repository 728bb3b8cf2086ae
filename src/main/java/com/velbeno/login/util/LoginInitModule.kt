package com.velbeno.login.util

import com.kuaishou.gifshow.network.degrade.RequestTiming
import com.kwai.framework.init.AppInitModule

/**
 * The login's part of the app's start: a visitor token is fetched when the app starts, and the
 * tokens are refreshed when they are due each time the app comes to the foreground.
 */
class LoginInitModule : AppInitModule() {

    override fun initAnalytics() {
        LoginTokenRefresher.refreshAnonymousToken()
    }

    override fun onForeground() {
        LoginTokenRefresher.scheduleTokenRefresh(RequestTiming.DEFAULT)
    }
}
