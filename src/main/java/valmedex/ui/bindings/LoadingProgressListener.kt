/*
 * Shows work-creation progress in the component's text as the localized work_in_creating string, a
 * space, the percentage and an ellipsis; 42 gives "<string> 42%...".
 */
package valmedex.ui.bindings

import com.velbeno.gifshow.valmedex.uicomponent.ValmeDexImageVideoItemComponent
import com.velbeno.gifshow.valmedex.view.ValmeDexWorkLoadingView
import valmedex.ai.video.chat.R

class LoadingProgressListener(val component: ValmeDexImageVideoItemComponent) : ValmeDexWorkLoadingView.ProgressListener {
    override fun onProgress(progress: Int) {
        component.progressText.text = "${component.activity.resources.getString(R.string.work_in_creating)} $progress%..."
    }
}
