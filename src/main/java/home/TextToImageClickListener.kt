package home

import android.view.View
import app.download.ValmeDexNavigator
import com.velbeno.gifshow.valmedex.common.ValmeDexCreatePageSource
import com.velbeno.gifshow.valmedex.common.ValmeDexCreatePageTaskType
import com.velbeno.gifshow.valmedex.home.item.ValmeDexHomeTopInfo

/**
 * Text-to-image entrance of the home header: opens the create page for it.
 */
class TextToImageClickListener(private val holder: ValmeDexHomeTopInfo) : View.OnClickListener {
    override fun onClick(v: View) {
        ValmeDexNavigator.openCreatePage(holder.activity, ValmeDexCreatePageTaskType.TextToImage, ValmeDexCreatePageSource.Home)
    }
}
