/*
 * Sends a tap, with the bound position, to the clickCallback of the component's model as read at
 * tap time; a null callback drops the tap.
 */
package valmedex.ui.bindings

import android.view.View
import com.velbeno.gifshow.valmedex.uicomponent.ValmeDexImageVideoItemComponent

class ItemClickListener(val component: ValmeDexImageVideoItemComponent) : View.OnClickListener {
    override fun onClick(v: View) {
        val callback = component.getCurrentModel().clickCallback
        callback?.onItemClick(v, component.getBindPosition())
    }

}
