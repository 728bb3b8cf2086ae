package com.kwai.framework.init

/**
 * One part of the app's start-up, run by app.init.InitModuleRunner in priority order (lowest
 * first): analytics set-up, config refresh, and the app's moves to foreground and background.
 */
abstract class AppInitModule {
    open fun getPriority(): Int = 0

    open fun initAnalytics() {
    }

    open fun fetchConfigIfStale() {
    }

    open fun onForeground() {
    }

    open fun onBackground() {
    }
}
