/*
 * Decides on RatingGuide from the constructor's data rather than the component's bound data,
 * asking it for the host activity only when that item is not yet starred. The star request is
 * dispatched whether or not a host exists. Tracking runs only if the component has both a host and
 * non-null bound data, reading the tab type from the current view model.
 */
package app.valmedex.skit

import android.view.View
import app.download.ApiHelper
import appenv.AppContextHolder
import com.kwai.kling.track.GeneralTracker
import com.velbeno.gifshow.valmedex.home.list.item.ValmeDexHomeListWorkItemComponent
import com.velbeno.gifshow.valmedex.home.list.item.ValmeDexStarRequest
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import feature.RatingGuide

/**
 * Like-button handler for home list components. It sends ValmeDexStarRequest and logs with the view
 * model's tab type.
 */
class SkitLikeComponentClickListener(
    val data: ValmeDexSkitWorkMixData,
    val component: ValmeDexHomeListWorkItemComponent,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The constructor's data is non-null, so unlike the holder variant there is no null case
        // here.
        if (!data.starred) {
            component.host()?.apply {
                RatingGuide.onLikeRequested(this)
            }
        }
        // Uses the application context, so the request is sent even when host() returns null.
        ApiHelper.dispatch(AppContextHolder.getAppContext(), ValmeDexStarRequest(data))


        component.host()?.let { activity ->
            (component.data as ValmeDexSkitWorkMixData?)?.apply {
                GeneralTracker.trackLikeClick(
                    activity = activity,
                    tabType =component.getCurrentModel().getTabType(),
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
