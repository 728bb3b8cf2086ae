package com.velbeno.gifshow.valmedex.feed.comment

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velbeno.gifshow.valmedex.feed.comment.presenter.ValmedexCommentDisplayPresenter
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import component.Callbacks
import component.ViewComponent
import valmedex.ai.video.chat.R

/**
 * The comments sheet of one work: its view is the comment list with the input row, run by
 * [ValmedexCommentDisplayPresenter].
 */
class CommentComponent(private val params: Params) : ViewComponent<CommentComponent.Params, CommentComponent.Params>(params) {

    override fun getLayoutId(): Int = R.layout.valmedex_comment_component

    override fun attach(host: FragmentActivity) {
        super.attach(host)
        val workData = params.workData ?: return
        ValmedexCommentDisplayPresenter(workData).also {
            it.create(getView())
            it.bind(host)
        }
    }

    /** The work the sheet is about, and whether the sheet is asked to be open. */
    class Params : Callbacks() {
        var workData: ValmeDexSkitWorkMixData? = null

        private val sheetState = MutableLiveData<Boolean>()

        fun sheetState(): LiveData<Boolean> = sheetState

        fun setPanelOpen(open: Boolean) {
            sheetState.value = open
        }
    }
}
