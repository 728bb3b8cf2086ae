/*
 * A header card whose visibility follows TopInfoState.visible and whose content follows the
 * state's show status, which is handed to ShowStatusObserver. The TopInfoState is shared:
 * setLoading shows or hides the card, and setting the status chooses which tip appears.
 * setMemberTier stores a tier and tints the progress bar. updateTipStyle colours the tip titles
 * from the stored tier, so its result reflects a tier only after setMemberTier has run.
 */
package com.velbeno.gifshow.valmedex.generate.item

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.valmedex.model.WorkTaskSet
import component.BaseCardData
import component.BaseCardHolder
import valmedex.ai.video.chat.R
import valmedex.result.page.ShowStatusObserver

/**
 * Header of the generation-finished page while the task runs: a progress line and a tip that
 * depends on the member tier (ShowStatusObserver picks what shows).
 */
class ValmeDexResultPageTopInfoOnLoading(model: TopInfoState) :
    BaseCardHolder<ValmeDexResultPageTopInfoOnLoading.TopInfoState>(model) {

    lateinit var mLoadingContent: View
    lateinit var mLoadingBar: ProgressBar
    lateinit var mVipTipTitle: TextView
    lateinit var mVipTipContentLayout: View
    lateinit var mVipExperienceTipContentLayout: View
    lateinit var mNoVipTipTitleView: TextView
    lateinit var mNoVipTipContentLayout: View
    lateinit var mVipButton: TextView
    lateinit var mVipBg: View
    /**
     * The lateinit views throw if they are read before initViews runs, while this one is nullable
     * and stays null until then.
     */
    var mImageTipIcon: View? = null
    private var memberTier = 0

    override fun getLayoutId(): Int = R.layout.valmedex_result_page_top_info_loading

    override fun initViews() {
        mLoadingContent = findView(R.id.valmedex_result_loading_content)
        mLoadingBar = findView(R.id.valmedex_result_loading_bar)
        mVipTipTitle = findView(R.id.valmedex_result_vip_tip_title)
        mVipTipContentLayout = findView(R.id.valmedex_result_vip_tip_content)
        mVipExperienceTipContentLayout = findView(R.id.valmedex_result_vip_experience_tip_content)
        mNoVipTipTitleView = findView(R.id.valmedex_result_no_vip_tip_title)
        mNoVipTipContentLayout = findView(R.id.valmedex_result_no_vip_tip_content)
        mVipButton = findView(R.id.valmedex_result_vip_button)
        mVipBg = findView(R.id.valmedex_result_vip_bg)
        mImageTipIcon = findView(R.id.valmedex_result_tip_icon)
    }

    override fun bindData(model: TopInfoState) {
        // A null or false value hides the card with GONE, so it takes no space in the list.
        observe(model.visible) { itemView.visibility = if (it == true) View.VISIBLE else View.GONE }
        observe(model.getShowStatus(), ShowStatusObserver(this))
    }

    /** 0 for images and non-members; 1, 2 and 3 for the vip, svip and ssvip tiers. */
    fun setMemberTier(state: Int) {
        memberTier = state
        mLoadingBar.progressTintList = android.content.res.ColorStateList.valueOf(getColor(tierColor()))
    }

    /** Gives the tips the colour of the current tier. */
    fun updateTipStyle() {
        // Reads the stored tier, so calling this before setMemberTier uses the colour for tier 0.
        mVipTipTitle.setTextColor(getColor(tierColor()))
        mNoVipTipTitleView.setTextColor(getColor(tierColor()))
    }

    /**
     * Example: after setMemberTier(2), this gives valmedex_vip_platinum. Any value outside 1 to 3,
     * such as 0, falls through to valmedex_color_font_2.
     */
    private fun tierColor(): Int = when (memberTier) {
        1 -> R.color.valmedex_vip_gold
        2 -> R.color.valmedex_vip_platinum
        3 -> R.color.valmedex_vip_diamond
        else -> R.color.valmedex_color_font_2
    }

    enum class ShowStatus {
        LOADING_IMAGE, LOADING_NO_VIP, LOADING_VIP, LOADING_VIP_EXPERIENCE
    }

    class TopInfoState : BaseCardData() {
        var taskState: WorkTaskSet? = null
        var taskType: String = ""
        /**
         * Starts as false, so the card stays hidden until setLoading(true) is called.
         */
        val visible = MutableLiveData(false)
        /**
         * Starts with no value, so the status observer is not called until a status is set.
         */
        private val showStatus = MutableLiveData<ShowStatus?>()

        fun setLoading(loading: Boolean) {
            visible.value = loading
        }

        fun getShowStatus(): MutableLiveData<ShowStatus?> = showStatus
    }
}
