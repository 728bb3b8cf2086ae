package itemattach

import android.content.Context

/**
 * Told when the feed item with [key] comes on screen. No part of the app follows item attachment,
 * so nothing is passed on.
 */
object ItemAttachNotifier {

    @JvmStatic
    fun notifyAttached(context: Context, key: Int?) {
    }
}
