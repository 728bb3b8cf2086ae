/*
 * Displays one WorkTaskSet as an item in a recycler list. The task's state decides the loading,
 * failed and favorite overlays, and the first work with a usable resource url gives the cover and
 * duration. A set holding more than one work shows a count instead of a duration. initViews must
 * run before bindItem, since every lateinit view is looked up there; progress of a running task is
 * reported through WorkLoadingListener, and clicks go to WorkItemClickListener with the bound set.
 */
package valmedex.mywork.ui

import android.view.View
import android.widget.TextView
import app.valmedex.model.WorkTaskSet
import com.velbeno.gifshow.image.KwaiImageView
import com.velbeno.gifshow.valmedex.view.ValmeDexWorkLoadingView
import valmedex.ai.video.chat.R
import com.velbeno.gifshow.valmedex.base.recycleview.item.ValmeDexRecycleItemComponent
import component.BaseCardData
import component.Callbacks
import util.DisplayUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class MyWorkItemHolder(model: MyWorkItemModel) : ValmeDexRecycleItemComponent<MyWorkItemHolder.MyWorkItemModel, Any?>(model) {

    lateinit var coverView: KwaiImageView
    lateinit var workItemView: View

    lateinit var collectedView: View
    lateinit var durationView: TextView
    lateinit var countView: TextView

    lateinit var workLoadingView: View
    lateinit var workFailedView: View

    lateinit var loadingView: ValmeDexWorkLoadingView
    lateinit var loadingTextTip: TextView
    lateinit var loadFailTextTip: TextView

    override fun initViews() {
        coverView = findView(R.id.valmedex_my_work_item_cover)
        workItemView = findView(R.id.valmedex_my_work_item)
        collectedView = findView(R.id.valmedex_work_item_collected)
        durationView = findView(R.id.valmedex_my_work_item_duration)
        countView = findView(R.id.valmedex_my_work_item_count)

        workLoadingView = findView(R.id.valmedex_work_item_loading)
        workFailedView = findView(R.id.valmedex_work_item_failer)
        loadingView = findView(R.id.valmedex_loading_view)
        loadingTextTip = findView(R.id.valmedex_work_loading_text_tip)
        loadFailTextTip = findView(R.id.valmedex_work_load_fail_text_tip)
    }

    /**
     * Does nothing; the item view is filled only in bindItem.
     */
    override fun bindData(data: MyWorkItemModel) {
    }

    override fun bindItem(data: Any?, position: Int) {
        // The item must be a WorkTaskSet; any other type fails this cast.
        val workSet = data as WorkTaskSet
        // Tag the item view with a shrink id derived from the work set
        workSet.shrinkId = workSet.hashCode()
        workItemView.tag = workSet.shrinkId
        // A set without a task shows none of the overlays a reused holder may still show.
        workLoadingView.visibility = View.GONE
        workFailedView.visibility = View.GONE
        collectedView.visibility = View.GONE
        workSet.task?.let {
            workLoadingView.visibility = if (it.isRunning()) View.VISIBLE else View.GONE
            workFailedView.visibility = if (it.isFailed()) View.VISIBLE else View.GONE
            collectedView.visibility = if (it.favored) View.VISIBLE else View.GONE

            // Only a running task starts progress on the loading view, and its text tip is then
            // updated through WorkLoadingListener.
            if (workLoadingView.visibility == View.VISIBLE) {
                loadingView.startProgress(workSet.task?.id ?: 0L, WorkLoadingListener(this))
            }

            if (workFailedView.visibility == View.VISIBLE) {
                loadFailTextTip.text = context.resources.getString(R.string.valmedex_work_create_fail)
            }
        }
        // The count badge starts hidden and is shown again only for a set of more than one work.
        countView.visibility = View.GONE

        workSet.workList?.let {
            if (it.isNotEmpty()) {
                var work = it.get(0)
                // Skip leading works whose resource url is empty
                for (i in 1 until workSet.workList!!.size) {
                    // The loop stops at the first work whose url is non-empty or whose resource or
                    // url is null. With urls "", "", "a" it picks the third, and if all urls are
                    // empty it ends on the last work.
                    if (work.resource?.url?.isEmpty() != true) {
                        break
                    }
                    work = workSet.workList!!.get(i)
                }

                val isVideo = work.isVideo()
                val isAudio = work.isAudio()
                if (isVideo || isAudio) {
                    durationView.visibility = View.VISIBLE
                    work.cover?.let {
                        coverView.setImageURI(it.url)
                    }
                    work.resource?.let {
                        // The duration is taken as milliseconds and formatted in UTC so the local
                        // offset does not shift it: 75000 gives 01:15. Since only minutes and
                        // seconds are shown, 3665000 gives 01:05.
                        val durationFormat = SimpleDateFormat("mm:ss", Locale.getDefault())
                        durationFormat.timeZone = TimeZone.getTimeZone("UTC")
                        val time: String = durationFormat.format(Date(it.duration))
                        durationView.text = time
                    }
                } else {
                    durationView.visibility = View.GONE
                    work.resource?.let { coverView.setImageURI(it.url) }
                }

                // For more than one work the count replaces the duration, and the plural unit
                // follows the kind of the chosen work; e.g. 3 works with a video chosen show the
                // video plural for 3.
                var count = workSet.workList!!.size
                if (count > 1) {
                    countView.visibility = View.VISIBLE
                    durationView.visibility = View.GONE
                    countView.text = if (isVideo) {
                        DisplayUtil.getAppResources().getQuantityString(R.plurals.valmedex_video_unit, count, count)
                    } else if (isAudio) {
                        DisplayUtil.getAppResources().getQuantityString(R.plurals.valmedex_audio_unit, count, count)
                    } else {
                        DisplayUtil.getAppResources().getQuantityString(R.plurals.valmedex_image_unit, count, count)
                    }
                }
            }
        }

        // A new click listener is set on each bind, so a reused holder opens the set it now shows.
        workItemView.setOnClickListener(WorkItemClickListener(workSet, this))
    }

    override fun getLayoutId(): Int = R.layout.valmedex_my_work_item

    class MyWorkItemModel : BaseCardData()
}
