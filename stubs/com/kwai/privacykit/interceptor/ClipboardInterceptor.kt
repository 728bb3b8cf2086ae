// Stand-in for the privacy kit's clipboard interceptor (com.kwai.privacykit): reads the clip straight
// from the system ClipboardManager.
package com.kwai.privacykit.interceptor

import android.content.ClipData
import android.content.ClipboardManager

object ClipboardInterceptor {
    @JvmStatic
    fun getPrimaryClip(manager: ClipboardManager): ClipData? = manager.primaryClip
}
