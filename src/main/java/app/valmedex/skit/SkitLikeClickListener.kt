/*
 * Handles a tap on a SkitWorkItemHolder's like area. If the bound item is not yet starred, it
 * first calls RatingGuide with the host activity. It then dispatches ValmeDexStarRequest for the
 * constructor's data on the application context, and finally logs a like click under tab SKIT.
 */
package app.valmedex.skit

import android.view.View
import app.download.ApiHelper
import appenv.AppContextHolder
import com.kwai.kling.track.GeneralTracker
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import com.velbeno.gifshow.valmedex.home.list.item.ValmeDexStarRequest
import feature.RatingGuide

class SkitLikeClickListener(
    val holder: SkitWorkItemHolder,
    val data: ValmeDexSkitWorkMixData,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // This checks holder.data, not the constructor's data. A null bound item counts as not
        // starred, so the guide is still requested if a host exists.
        if ((holder.data as ValmeDexSkitWorkMixData?)?.starred != true) {
            holder.host()?.apply {
                RatingGuide.onLikeRequested(this)
            }
        }
        // The application context lets the request go out even when host() returns null.
        ApiHelper.dispatch(AppContextHolder.getAppContext(), ValmeDexStarRequest(data))


        holder.host()?.let { activity ->
            (holder.data as ValmeDexSkitWorkMixData?)?.apply {
                GeneralTracker.trackLikeClick(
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
