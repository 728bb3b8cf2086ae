package com.velbeno.gifshow.valmedex.common.util

import android.content.Context
import util.ActivityStateUtil
import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager

/** Window modes of the app's pages: system bars shown or hidden, full screen, edge to edge. */
object WindowUtils {
    private const val HIDE_FLAGS = (View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)

    @JvmStatic
    fun hideSystemBars(window: Window) {
        window.decorView.systemUiVisibility = HIDE_FLAGS
    }

    @JvmStatic
    fun showSystemBars(window: Window) {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    @JvmStatic
    fun enterFullScreen(window: Window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        hideSystemBars(window)
    }

    @JvmStatic
    fun exitFullScreen(window: Window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        showSystemBars(window)
    }

    /** Content drawn under a transparent status bar. */
    @JvmStatic
    fun setupWindow(window: Window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /** Content drawn under both system bars, which stay visible. */
    @JvmStatic
    fun makeFullscreen(window: Window) {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    }

    /** Pads [view] by the status bar's height, so that it starts below the bar. */
    @JvmStatic
    fun applyStatusBar(context: Context, view: View) {
        val height = ActivityStateUtil.getStatusBarHeight(context)
        view.setPadding(view.paddingLeft, height, view.paddingRight, view.paddingBottom)
    }
}
