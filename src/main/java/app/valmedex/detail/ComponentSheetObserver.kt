/*
 * Turns values from an observed source into a bottom sheet. True builds a ViewComponent of the
 * given class, attaches it to the host and shows it in a cancelable sheet; any other value
 * dismisses the sheet held in the sheet field.
 */
package app.valmedex.detail

import adapter.DelegateAdapter
import androidx.lifecycle.Observer
import com.velbeno.widget.adpter.bottomSheet.BottomSheetBuilder
import component.Callbacks
import component.ViewComponent
import screen.ScreenUtil
import androidx.fragment.app.FragmentActivity
import util.ActivityStateUtil

class ComponentSheetObserver<T : Any>(val host: FragmentActivity, val clazz: Class<out ViewComponent<*, *>>, val config: Callbacks) : Observer<T> {
    /** The sheet on screen; false from the config closes it. */
    private var sheet: android.app.Dialog? = null

    override fun onChanged(value: T) {
        // A Boolean true opens the sheet; anything else closes the one on screen.
        if (value == true) {
            // Outside full screen, the navigation bar height is negated and used as the bottom
            // offset. Full screen uses 0.
            val insetBottom = if (!ScreenUtil.isFullScreen(host)) ActivityStateUtil.getNavigationBarHeight(host) else 0
            // clazz needs a public constructor that takes DownloadInfoComponent.ComponentConfig,
            // or getConstructor throws NoSuchMethodException. config is passed as that argument.
            clazz.getConstructor(DownloadInfoComponent.ComponentConfig::class.java).newInstance(config).let {
                it.attach(host)
                BottomSheetBuilder(host).run {
                    setAdapter(DelegateAdapter(it))
                    setBottomOffset(-insetBottom)
                    setCancelable(true)
                    setCanceledOnTouchOutside(true)
                    sheet = build().also { dialog -> dialog.show() }
                }
            }
        } else {
            sheet?.dismiss()
            // Clearing the reference makes a repeated close do nothing.
            sheet = null
        }
    }
}
