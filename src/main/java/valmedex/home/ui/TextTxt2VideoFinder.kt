/*
 * Looks up the txt2video TextView in the holder on each call, for use where a () -> TextView
 * function is expected.
 */
package valmedex.home.ui

import android.widget.TextView
import com.velbeno.gifshow.valmedex.home.item.ValmeDexHomeTopInfo
import valmedex.ai.video.chat.R
import kotlin.Function0

class TextTxt2VideoFinder(private val holder: ValmeDexHomeTopInfo):
    Function0<TextView> {
    override fun invoke(): TextView = holder.findView(R.id.valmedex_text_txt2video) as TextView
}
