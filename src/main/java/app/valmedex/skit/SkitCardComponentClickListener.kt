/*
 * Writes the tapped index into the data before anything else, then passes the click to the view
 * model's clickListener with the component's root card view. It reports the card click only when
 * the component has a host and its bound data is non-null.
 */
package app.valmedex.skit

import android.view.View
import com.kwai.kling.track.GeneralTracker
import com.velbeno.gifshow.valmedex.home.list.item.ValmeDexHomeListWorkItemComponent
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData

/**
 * Same as SkitCardClickListener but for ValmeDexHomeListWorkItemComponent. The tab type comes from
 * its view model instead of a fixed "SKIT".
 */
class SkitCardComponentClickListener(
    val data: ValmeDexSkitWorkMixData,
    val index: Int,
    val component: ValmeDexHomeListWorkItemComponent,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Tracking reads listIndex from component.data, so it reports this index only when that
        // object is the same as data; otherwise it logs whatever index that item holds.
        data.listIndex = index
        component.getCurrentModel()
            .clickListener?.onItemClick(index, component.mWorkItemRootView)

        component.host()?.let { activity ->
            (component.data as ValmeDexSkitWorkMixData?)?.apply {
                GeneralTracker.trackCardClick(
                    activity = activity,
                    tabType = component.getCurrentModel().getTabType(),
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
