package com.velbeno.gifshow.valmedex.assets.item

import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import component.BaseCardData
import component.BaseCardHolder
import valmedex.mywork.ui.HeadTabClickListener
import valmedex.mywork.ui.HeadTabObserver
import valmedex.ai.video.chat.R

/**
 * The filter tabs above the assets grid (all, videos, images, collected). A tap writes the tab's
 * value into selectedType; the observer then marks the tab and tells the listener.
 */
class ValmeDexMyWorkListHeadComponent(model: HeadViewModel) : BaseCardHolder<ValmeDexMyWorkListHeadComponent.HeadViewModel>(model) {

    enum class SelectedType(val value: Int) {
        ALL(0), VIDEO(1), IMAGE(2), COLLECT(3)
    }

    fun interface SelectionListener {
        fun onSelected(selectedType: SelectedType)
    }

    /** What the tab views answer to: who hears a selection, and the selection in force. */
    interface Host {
        val listener: SelectionListener?
        val selectedValue: MutableLiveData<Int>
    }

    class HeadViewModel : BaseCardData(), Host {
        /** The tab asked for (by a tap or by the page). */
        val selectedType = MutableLiveData<Int>()

        /** The tab in force; starts at ALL, the filter the page loads first. */
        override val selectedValue = MutableLiveData(SelectedType.ALL.value)

        override var listener: SelectionListener? = null

        fun selectType(type: SelectedType) {
            selectedValue.value = type.value
        }
    }

    lateinit var btnAll: TextView
    lateinit var btnVideo: TextView
    lateinit var btnImage: TextView
    lateinit var btnCollect: TextView

    val viewModel: HeadViewModel
        get() = getCurrentModel()

    fun obtainViewModel(): HeadViewModel = getCurrentModel()

    override fun getLayoutId() = R.layout.valmedex_my_work_list_head

    override fun initViews() {
        btnAll = findView(R.id.valmedex_my_work_tab_all)
        btnVideo = findView(R.id.valmedex_my_work_tab_video)
        btnImage = findView(R.id.valmedex_my_work_tab_image)
        btnCollect = findView(R.id.valmedex_my_work_tab_collect)
    }

    override fun bindData(model: HeadViewModel) {
        listOf(btnAll, btnVideo, btnImage, btnCollect).forEachIndexed { index, button ->
            val selected = SelectedType.values()[index].value == model.selectedValue.value
            button.isSelected = selected
            button.setOnClickListener(HeadTabClickListener(model, this))
        }
        observe(model.selectedType, HeadTabObserver<Int>(model, this))
    }
}
