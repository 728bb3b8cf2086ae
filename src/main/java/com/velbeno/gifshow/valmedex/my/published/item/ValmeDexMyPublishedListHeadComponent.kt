/*
 * Shows the three tab buttons (all, work, skit) at the head of the published list and keeps their
 * selected state paired with the model. `initViews` binds the views and preselects "all", matching
 * the model's default of `ALL`. `bindData` then gives all three buttons one shared click listener
 * and observes the model's `typeValue` and `loadingState` through observer objects that receive
 * this holder. `updateSelection` is the single place that changes which button is selected and
 * writes the choice back into both model fields. `onResume` reapplies the stored choice.
 */
package com.velbeno.gifshow.valmedex.my.published.item

import android.graphics.Typeface
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import component.BaseCardData
import component.BaseCardHolder
import valmedex.ai.video.chat.R
import publishedlist.HeadTabClickListener
import publishedlist.HeadTabObserver
import publishedlist.LoadingVisibilityObserver

//用于展现 视频皮影等Tab，以及切换tab的UI逻辑
class ValmeDexMyPublishedListHeadComponent(@JvmField val model: ListHeadModel) : BaseCardHolder<ValmeDexMyPublishedListHeadComponent.ListHeadModel>(model) {

    /**
     * Assigned in `initViews`; `bindData` and `updateSelection` touch these, so calling either
     * earlier throws `UninitializedPropertyAccessException`.
     */
    lateinit var mBtnAll: Button
    lateinit var mBtnWork: Button
    lateinit var mBtnSkit: Button
    lateinit var mLlContainer: LinearLayout

    override fun bindData(data: ListHeadModel) {
        val listener = HeadTabClickListener(data, this)
        mBtnAll.setOnClickListener(listener)
        mBtnSkit.setOnClickListener(listener)
        mBtnWork.setOnClickListener(listener)
        observe(data.typeValue, HeadTabObserver(data, this))
        // The container is made visible on every bind, before the loading observer is attached.
        mLlContainer.visibility = View.VISIBLE
        observe(data.loadingState, LoadingVisibilityObserver(this))
    }

    override fun initViews() {
        mBtnAll = findView(R.id.valmedex_list_tag_btn_all)
        mBtnWork = findView(R.id.valmedex_list_tag_btn_work)
        mBtnSkit = findView(R.id.valmedex_list_tag_btn_skit)
        mLlContainer = findView(R.id.ll_container)
        mBtnAll.isSelected = true
    }

    override fun getLayoutId(): Int = R.layout.valmedex_my_published_list_head
    /**
     * Clears all three buttons to unselected and `Typeface.DEFAULT`, then selects the one whose
     * value matches. For example, 1 selects the work button and sets `typeValue` to 1 and
     * `selectedType` to `WORK`. A value other than 0, 1 or 2 leaves every button unselected and
     * the model unchanged. Writing `typeValue` uses `setValue`, so this must run on the main
     * thread.
     */
    fun updateSelection(selectedType: Int) {
        mBtnAll.isSelected = false
        mBtnWork.isSelected = false
        mBtnSkit.isSelected = false

        mBtnAll.typeface = Typeface.DEFAULT
        mBtnWork.typeface = Typeface.DEFAULT
        mBtnSkit.typeface = Typeface.DEFAULT

        val allType = SelectedType.ALL
        val workType = SelectedType.WORK
        val skitType = SelectedType.SKIT
        if (selectedType == allType.value) {
            mBtnAll.isSelected = true
            model.typeValue.value = allType.value
            model.selectedType = allType
        } else if (selectedType == workType.value) {
            mBtnWork.isSelected = true
            model.typeValue.value = workType.value
            model.selectedType = workType
        } else if (selectedType == skitType.value) {
            mBtnSkit.isSelected = true
            model.typeValue.value = skitType.value
            model.selectedType = skitType
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the stored selection so the button states match the model after the holder
        // resumes.
        updateSelection(model.selectedType.value)
    }

    class ListHeadModel : BaseCardData() {
        /**
         * Holds the same choice as `selectedType`, but as the Int from `SelectedType.value`;
         * `updateSelection` updates the two together.
         */
        var typeValue = MutableLiveData(SelectedType.ALL.value)
        var selectedType = SelectedType.ALL

        val loadingState = MutableLiveData(false)
        var listener: SelectedTypeListener? = null
    }

    /**
     * These values are what `typeValue` carries and what `updateSelection` compares against.
     */
    enum class SelectedType(val value: Int) {
        ALL(0),
        WORK(1),
        SKIT(2)
    }

    interface SelectedTypeListener {

        fun onSelected(selectedType: SelectedType)

    }
}
