package home

import android.view.View
import app.download.ValmeDexNavigator
import com.velbeno.gifshow.valmedex.common.ValmeDexCreatePageSource
import com.velbeno.gifshow.valmedex.common.ValmeDexCreatePageTaskType
import com.velbeno.gifshow.valmedex.home.item.ValmeDexHomeTopInfo

/**
 * AI sound entrance of the home header: opens the create page for it.
 */
class AiSoundClickListener(private val holder: ValmeDexHomeTopInfo) : View.OnClickListener {
    override fun onClick(v: View) {
        ValmeDexNavigator.openCreatePage(holder.activity, ValmeDexCreatePageTaskType.AI_AUDIO, ValmeDexCreatePageSource.Home)
    }
}
