/*
 * Renders the home card that shows the user's membership caption and a reward tip popup.
 * MemberStateData holds LiveData for the tag text, the tip visibility and the reward card.
 * bindData connects each one to an observer that calls back into this holder. New tag text reaches
 * updateVipName, and a new reward card reaches RewardTipObserver, which creates rewardTip.
 * rewardTipPosition is the anchor the popup drops down from.
 */
package valmedex.home.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import appenv.AppContextHolder
import component.BaseCardData
import component.BaseCardHolder
import component.Callbacks
import com.velbeno.gifshow.valmedex.common.util.ValmeDexVipStyleUtils
import com.velbeno.gifshow.valmedex.home.item.TopUserMemberStateObserver
import app.download.ValmedexUserManager
import app.download.RequestDispatcher
import app.valmedex.model.ShareCard
import valmedex.ai.video.chat.R
import app.prefs.CommonPrefs

class MemberStateView(model: MemberStateData): BaseCardHolder<MemberStateView.MemberStateData>(model) {
    lateinit var vipBgView: FrameLayout
    lateinit var userVipNameView: TextView
    lateinit var rewardTipPosition: View
    /**
     * Null until RewardTipObserver receives a reward card while a dialog host is available. Each
     * later card replaces it.
     */
    var rewardTip: RewardTipPopup? = null

    override fun getLayoutId(): Int = R.layout.valmedex_home_top_user_member_state

    override fun initViews() {
        vipBgView = findView(R.id.valmedex_vip_bg_view) as FrameLayout
        userVipNameView = findView(R.id.valmedex_user_vip_name_text) as TextView
        rewardTipPosition = findView(R.id.valmedex_reward_tip_position)
    }
    override fun bindData(data: MemberStateData) {
        itemView.setOnClickListener(VipBgClickListener)
        observe(data.getTagTextLiveData(), MemberNameObserver(this))
        observe(data.getVisibleLiveData(), RewardTipVisibilityObserver(this, data))
        observe(data.getRewardInfoLiveData(), RewardTipObserver(this))
        lifecycle.addObserver(TopUserMemberStateObserver(this))
        // The caption and the background share one MemberStateClickHandler, while the card itself
        // uses VipBgClickListener.
        MemberStateClickHandler(this).also { listener ->
            userVipNameView.setOnClickListener(listener)
            vipBgView.setOnClickListener(listener)
        }
        // Sets the caption from the current tag at bind time. A null value falls back to an empty
        // string, which gives the not-member caption for a logged-in user.
        updateVipName(data.getTagTextLiveData().value ?: "")
    }

    override fun onResume() {
        super.onResume()
        // Re-enables the card each time the holder resumes.
        itemView.isEnabled = true
    }

    /**
     * Caption and style depend on login state, the stored "valmedex_vip_freeze" flag and the tag
     * "vip", "svip" or "ssvip". Being logged out overrides everything else.
     */
    fun updateVipName(data: String) {
        vipBgView.visibility = View.VISIBLE
        userVipNameView.text =
            if(!RequestDispatcher.isLoggedIn())  { AppContextHolder.getAppContext().getString(R.string.kl_home_top_need_login) }
            else {
                val freeze = CommonPrefs.getBoolean("valmedex_vip_freeze", false)
                // The tag is matched case-insensitively. "SVIP" gives member_caption_svip_long
                // with freeze off and member_caption_svip_frozen with freeze on. Any other tag
                // gives the not-member caption whatever the flag says.
                when(data.lowercase()) {
                    "vip" -> if(freeze) AppContextHolder.getAppContext()
                        .getString(R.string.member_caption_vip_frozen) else AppContextHolder.getAppContext()
                        .getString(R.string.member_caption_vip_long)
                    "svip" -> if(freeze) AppContextHolder.getAppContext()
                        .getString(R.string.member_caption_svip_frozen) else AppContextHolder.getAppContext()
                        .getString(R.string.member_caption_svip_long)
                    "ssvip" -> if(freeze) AppContextHolder.getAppContext()
                        .getString(R.string.member_caption_ssvip_frozen) else AppContextHolder.getAppContext()
                        .getString(R.string.member_caption_ssvip_long)
                    else -> AppContextHolder.getAppContext().getString(R.string.kl_home_top_not_member)
                }
            }
        // Login state and the flag are read a second time here. The style matches the caption only
        // if neither changes between the two reads.
        val freeze = CommonPrefs.getBoolean("valmedex_vip_freeze", false)
        val nameStyle =
            if(!RequestDispatcher.isLoggedIn()) ValmeDexVipStyleUtils.Type.HOME_TOP_NOT_LOGGED_IN
            else {
                // Unlike the caption, freeze overrides the tag: a frozen "ssvip" and a frozen
                // unknown tag both get HOME_TOP_DISABLE.
                if(freeze) ValmeDexVipStyleUtils.Type.HOME_TOP_DISABLE
                else {
                    when(data.lowercase()) {
                        "vip" -> ValmeDexVipStyleUtils.Type.HOME_TOP_GOLD
                        "svip" -> ValmeDexVipStyleUtils.Type.HOME_TOP_PRO
                        "ssvip" -> ValmeDexVipStyleUtils.Type.HOME_TOP_DIAMOND
                        else -> ValmeDexVipStyleUtils.Type.HOME_TOP_NONE
                    }
                }
            }
        ValmeDexVipStyleUtils.applyHomeTopStyle(userVipNameView, nameStyle, 315f)
    }
    class MemberStateData: BaseCardData() {
        /**
         * Filled from ValmedexUserManager once, when the data object is created.
         */
        private val nameLiveData = MutableLiveData<String>(ValmedexUserManager.getUserPointText())
        private val tagTextLiveData = MutableLiveData<String>("")
        /**
         * Visibility starts true and the reward card starts null, so RewardTipObserver shows
         * nothing until a non-null card is posted.
         */
        private val visibleLiveData = MutableLiveData(true)
        private val rewardInfoLiveData = MutableLiveData<ShareCard?>(null)
        fun getNameLiveData(): MutableLiveData<String> = nameLiveData
        fun getTagTextLiveData(): MutableLiveData<String> = tagTextLiveData
        fun getVisibleLiveData(): MutableLiveData<Boolean> = visibleLiveData
        fun getRewardInfoLiveData(): MutableLiveData<ShareCard?> = rewardInfoLiveData
    }
}
