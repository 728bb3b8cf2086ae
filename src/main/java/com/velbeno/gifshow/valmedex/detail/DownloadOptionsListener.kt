/*
 * Handles a download action on the detail page in one of two ways, depending on whether the
 * selected work already carries download items. With items, it rebuilds the view model's component
 * config lists, sorting each item into the watermark or no-watermark list, and then makes that
 * component visible. Without items, it builds a bottom popup on the dialog host with two rows:
 * download with a watermark, and download without one, marked with a VIP icon. It shows that popup
 * anchored at the detail page's root view. The listener keeps no state of its own; everything it
 * changes lives in the view model or in the new popup.
 */
package com.velbeno.gifshow.valmedex.detail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import bottompopup.BottomPopup
import bottompopup.NoWatermarkItemClickListener
import bottompopup.WatermarkItemClickListener
import app.download.NoWatermarkDownloadClickListener
import app.download.WatermarkDownloadClickListener
import inflater.ViewInflater
import valmedex.ai.video.chat.R
import component.Callbacks
import app.valmedex.detail.DownloadInfoComponent
import util.DisplayUtil
import app.valmedex.detail.ValmeDexDetailViewModel

/**
 * Shows download options for the selected work. selection is only checked for null and is not used
 * otherwise.
 */
class DownloadOptionsListener<T : Number?>(
    private val viewModel: ValmeDexDetailViewModel,
    private val fragment: ValmeDexWorkDetailFragment,
    private val detailPage: ValmeDexWorkDetailFragment.WorkDetailPage
) : Callbacks.ActionListener<T> {
    override fun onAction(selection: T) {
        selection!!.toInt()
        // With no selected work, the method returns here, so neither the component nor the popup
        // appears.
        val work = viewModel.selectedWork ?: return
        if (!work.downloadInfo.downloadItems
                .isEmpty()
        ) {
            //如果下载信息不为空，则展示目前的组件
            viewModel.componentConfig.noWatermarkItems.clear()
            viewModel.componentConfig.watermarkItems.clear()
            // Each item goes into exactly one list, chosen by its waterMark flag. The label joins
            // the localized download string, a space and the item type, so type X gives
            // "<download> X"; the type is also kept as the model's second value.
            viewModel.selectedWork?.downloadInfo?.downloadItems?.forEach {
                val title = DisplayUtil.getString(R.string.download)
                if (it.waterMark) {
                    viewModel.componentConfig.watermarkItems
                        .add(DownloadInfoComponent.DownloadModel("$title ${it.type}", it.type))
                } else {
                    viewModel.componentConfig.noWatermarkItems
                        .add(DownloadInfoComponent.DownloadModel("$title ${it.type}", it.type))
                }
            }
            // Visibility is switched on only after both lists have been refilled.
            viewModel.componentConfig.setVisible(true)
        } else {
            //弹窗
            fragment.getDialogHost()?.let { activity ->
                val workId = work.workId.toString()
                val isVideo = work.isVideo()
                val anchorView: View = detailPage.rootView()
                // The watermark row is added to the popup's container first and the no-watermark
                // row second; each row is a fresh inflation of the same item layout.
                BottomPopup(activity).apply {
                    val withWatermarkText = activity.resources.getString(R.string.download_with_watermark)
                    val withWatermarkListener = WatermarkDownloadClickListener(activity, workId, isVideo)
                    val withWatermarkItem = ViewInflater.inflate(this.context, R.layout.valmedex_popup_bottom_item)
                    withWatermarkItem.findViewById<TextView>(R.id.valmedex_popup_item_name).text = withWatermarkText
                    // The item click listener receives both the download listener and the popup
                    // itself.
                    withWatermarkItem.setOnClickListener(WatermarkItemClickListener(withWatermarkListener, this))
                    container.addView(withWatermarkItem)

                    val withoutWatermarkText =
                        activity.resources.getString(R.string.download_without_watermark_membership_required)
                    val withoutWatermarkListener = NoWatermarkDownloadClickListener(activity, workId, isVideo)
                    val withoutWatermarkItem = ViewInflater.inflate(this.context, R.layout.valmedex_popup_bottom_item)
                    withoutWatermarkItem.findViewById<TextView>(R.id.valmedex_popup_item_name).text = withoutWatermarkText
                    val vipIcon = withoutWatermarkItem.findViewById<ImageView>(R.id.valmedex_popup_item_right_icon)
                    vipIcon.setImageResource(R.drawable.valmedex_tag_vip)
                    vipIcon.visibility = View.VISIBLE
                    withoutWatermarkItem.setOnClickListener(NoWatermarkItemClickListener(withoutWatermarkListener, this))
                    container.addView(withoutWatermarkItem)
                    // Both show() and showAt(anchorView) are called, in this order, only after
                    // both rows are in the container.
                    show()
                    showAt(anchorView)
                }
            }
        }
    }
}
