/*
 * Sets the footer text from two LiveData of the LoadingState, the failed state and the no-more
 * state, and rewrites it whenever either one changes.
 */
package com.velbeno.gifshow.valmedex.base.recycleview.item

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import component.BaseCardHolder
import loadstate.LoadingState
import valmedex.ai.video.chat.R

/** Last row of a list: "loading more", "tap to retry" after a failed page, or "no more". */
class LoadMoreFooterComponent(model: LoadingState) : BaseCardHolder<LoadingState>(model) {
    private lateinit var textView: TextView

    override fun getLayoutId() = R.layout.valmedex_component_load_more_footer

    override fun initViews() {
        textView = findView(R.id.valmedex_load_more_text)
    }

    override fun bindData(model: LoadingState) {
        // Both sources share one observer. The text is set, and the row made visible, only once
        // one of them emits.
        val update = Observer<Boolean> { update(model) }
        model.noMore()?.let { observe(it, update) }
        model.loadMoreFailed()?.let { observe(it, update) }
        textView.setOnClickListener {
            // A tap retries only while the last load has failed. Otherwise it does nothing.
            if (model.loadMoreFailed()?.value == true) model.listener?.onTrigger()
        }
    }

    private fun update(model: LoadingState) {
        textView.setText(
            when {
                model.loadMoreFailed()?.value == true -> R.string.valmedex_list_load_more_retry
                model.noMore()?.value == true -> R.string.valmedex_list_no_more
                else -> R.string.valmedex_list_loading_more
            }
        )
        textView.visibility = View.VISIBLE
    }
}
