/*
 * Sends a tap on the empty-state button to one of two create flows, chosen from the flag in the
 * holder's current model.
 */
package publishedlist

import android.view.View
import app.download.ValmeDexNavigator
import com.velbeno.gifshow.valmedex.common.ValmeDexCreatePageSource
import com.velbeno.gifshow.valmedex.common.ValmeDexCreatePageTaskType

class EmptyButtonClickListener(
    private val owner: EmptyStateHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Comparing with true treats a null LiveData value like false, so a null value also leads
        // to the image-to-video page.
        if (owner.getCurrentModel().showPublishAction.value == true) {
            ValmeDexNavigator.openCreateDefault(owner.context)
        } else {
            ValmeDexNavigator.openCreatePage(
                owner.context, ValmeDexCreatePageTaskType.ImageToVideo, ValmeDexCreatePageSource.Publish
            )
        }
    }
}
