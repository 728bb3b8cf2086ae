/*
 * Marks as published every work, in every task set of the create page list, whose id matches the
 * event's workId.
 */
package com.velbeno.gifshow.valmedex.assets

import app.upload.model.WorkIdHolder
import io.reactivex.functions.Consumer
import com.velbeno.gifshow.valmedex.model.PublishStatus

class PublishStatusConsumer(val viewModel: ValmeDexCreatePageViewModel): Consumer<WorkIdHolder> {

    override fun accept(event: WorkIdHolder) {
        val workId = event.workId
        viewModel.recycleViewModel.dataList.forEach {
            it.workList?.let {
                for (work in it) {
                    // workId is compared as text, so the work's id is converted with toString
                    // before the comparison.
                    if (workId == work.workId.toString()) {
                        work.publishStatus = PublishStatus.PUBLISHED.desc
                    }
                }
            }

        }


    }

}
