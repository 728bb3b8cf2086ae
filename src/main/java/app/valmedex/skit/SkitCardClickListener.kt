/*
 * Handles a tap on a skit card: it stores the position, calls the view model's callback with the
 * card root, then logs a SKIT card click when a host exists.
 */
package app.valmedex.skit

import android.view.View
import com.kwai.kling.track.GeneralTracker
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData

class SkitCardClickListener(
    val data: ValmeDexSkitWorkMixData,
    val index: Int,
    val holder: SkitWorkItemHolder,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Tracking reads listIndex from holder.data, so it reports this index only when that is
        // the same object as data.
        data.listIndex = index
        holder.getCurrentModel()
            .itemClickCallback?.onItemClick(index, holder.mWorkItemRootView)

        holder.host()?.let { activity ->
            (holder.data as ValmeDexSkitWorkMixData?)?.apply {
                GeneralTracker.trackCardClick(
                    activity = activity,
                    tabType = "SKIT",
                    index = listIndex,
                    type = trackType(),
                    taskId = taskId.toString(),
                    workId = workId,
                    likeNum = starNum
                )
            }
        }

    }

}
