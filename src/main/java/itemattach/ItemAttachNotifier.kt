package itemattach

import android.content.Context
import com.velbeno.gifshow.util.rx.RxBus

/**
 * Tells whoever listens on the RxBus that the feed item with [key] came on screen.
 */
object ItemAttachNotifier {

    class ItemAttachedEvent(val context: Context, val key: Int?)

    @JvmStatic
    fun notifyAttached(context: Context, key: Int?) {
        RxBus.INSTANCE.post(ItemAttachedEvent(context, key))
    }
}
