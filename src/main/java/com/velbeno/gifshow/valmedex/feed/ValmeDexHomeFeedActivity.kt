/*
 * Hosts the home feed fragment in a window that keeps the screen on, with a black status bar,
 * going full-screen in landscape and leaving it in portrait. An instance recreated by the system
 * is finished at once, and the page tag records the launch source.
 */
package com.velbeno.gifshow.valmedex.feed

import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowManager
import baseactivity.KLingBaseActivity
import com.velbeno.gifshow.valmedex.base.fragment.ValmeDexBaseFragment
import com.velbeno.gifshow.valmedex.common.util.WindowUtils
import valmedex.ai.video.chat.R
import toolkit.StatusBarUtil as StatusBarUtils

class ValmeDexHomeFeedActivity : KLingBaseActivity() {

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // 横屏就沉浸式，竖屏区分状态栏，沉浸式模式恢复
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      WindowUtils.enterFullScreen(window)
    } else {
      WindowUtils.exitFullScreen(window)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // 被系统重建时直接结束，不恢复之前的状态
    if (savedInstanceState != null) {
      finish()
    }
    // finish() does not end this method, so super still runs; passing null instead of the bundle
    // keeps saved fragment state from being restored.
    super.onCreate(null)
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    StatusBarUtils.setStatusBarColor(window, resources.getColor(R.color.black))
  }

  override fun getPageTag(): String {
    var pageTag = super.getPageTag()
    val fromType = intent.getStringExtra("from_type") ?: ""
    if (fromType.isNotEmpty()) {
      // For example, a base tag FEED with from_type "push" gives FEED_from_push; a missing or
      // empty extra leaves the tag unchanged.
      pageTag += "_from_$fromType"
    }
    return pageTag
  }

  override fun createFragment(): ValmeDexBaseFragment {
    return ValmeDexHomeFeedFragment()
  }

  override fun getLayoutId(): Int {
    return R.layout.activity_comment_container
  }
}
