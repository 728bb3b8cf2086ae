package com.kwai.framework.init

/**
 * One piece of app start work. The app runs the modules in priority order (lower first): at start
 * (initAnalytics), on each return to the foreground (onForeground, fetchConfigIfStale) and when the
 * app goes to the background (onBackground). A module overrides the steps it takes part in.
 */
abstract class AppInitModule {

    open fun getPriority(): Int = 0

    open fun initAnalytics() {}

    open fun fetchConfigIfStale() {}

    open fun onForeground() {}

    open fun onBackground() {}
}
