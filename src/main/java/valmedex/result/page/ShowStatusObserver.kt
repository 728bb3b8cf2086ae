/*
 * Rewrites the views of the loading header whenever the observed show status changes. Each change
 * first hides every view that depends on the status. One branch then shows the views for that
 * status and sets the member tier, the tip icon and the title or button text. In the VIP branch,
 * the tier, the icon and the title gradient come from the VIP type and freeze flag stored in
 * CommonPrefs, and the icon is mapped by vipIcon.
 */
package valmedex.result.page

import android.text.Html
import android.view.View
import androidx.lifecycle.Observer
import app.download.VipTextStyler
import app.prefs.CommonPrefs
import com.velbeno.gifshow.valmedex.generate.item.ValmeDexResultPageTopInfoOnLoading
import valmedex.ai.video.chat.R

class ShowStatusObserver(
    private val loadingRoot: ValmeDexResultPageTopInfoOnLoading
) : Observer<ValmeDexResultPageTopInfoOnLoading.ShowStatus?> {
    
    override fun onChanged(status: ValmeDexResultPageTopInfoOnLoading.ShowStatus?) {
        // Every view a branch may show is reset first, so a status change never leaves views from
        // the previous status visible.
        loadingRoot.mVipTipTitle.visibility = View.GONE
        loadingRoot.mVipTipContentLayout.visibility = View.GONE
        loadingRoot.mVipExperienceTipContentLayout.visibility = View.GONE
        loadingRoot.mNoVipTipTitleView.visibility = View.GONE
        loadingRoot.mVipButton.visibility = View.GONE
        // The loading content is made invisible rather than gone, so it keeps its layout space
        // while hidden.
        loadingRoot.mLoadingContent.visibility = View.INVISIBLE
        loadingRoot.mNoVipTipContentLayout.visibility = View.GONE
        
        // A null or unlisted status leaves every view hidden.
        when (status) {
            ValmeDexResultPageTopInfoOnLoading.ShowStatus.LOADING_IMAGE -> {
                loadingRoot.mLoadingContent.visibility = View.VISIBLE
                loadingRoot.mVipTipTitle.visibility = View.VISIBLE
                loadingRoot.setMemberTier(0)
                loadingRoot.mImageTipIcon?.setBackground(
                    loadingRoot.getDrawable(R.drawable.valmedex_ai_new_icon)
                )
                loadingRoot.mVipTipTitle.text = loadingRoot.getString(R.string.work_in_creating)
                loadingRoot.mVipTipTitle.visibility = View.VISIBLE
            }
            ValmeDexResultPageTopInfoOnLoading.ShowStatus.LOADING_NO_VIP -> {
                loadingRoot.mLoadingContent.visibility = View.VISIBLE
                loadingRoot.mNoVipTipTitleView.visibility = View.VISIBLE
                // mVipBg is hidden only here and is not in the reset list above, so it stays
                // hidden after later status changes.
                loadingRoot.mVipBg.visibility = View.GONE
                loadingRoot.updateTipStyle()
                loadingRoot.setMemberTier(0)
                loadingRoot.mImageTipIcon?.setBackground(
                    loadingRoot.getDrawable(R.drawable.valmedex_result_loding_sign)
                )
                loadingRoot.mNoVipTipContentLayout.visibility = View.VISIBLE
                loadingRoot.mVipButton.visibility = View.VISIBLE
                CommonPrefs.getString("vip_guide_title", "")
                val price = "19"
                // The {price} placeholder in the string is replaced with the price wrapped in bold
                // tags, and Html.fromHtml turns that markup into styled text for the button.
                loadingRoot.mVipButton.text = Html.fromHtml(
                    loadingRoot.getString(R.string.progress_promote_button)
                        .replace("{price}", "<b>$price</b>")
                )
            }
            ValmeDexResultPageTopInfoOnLoading.ShowStatus.LOADING_VIP -> {
                loadingRoot.mLoadingContent.visibility = View.VISIBLE
                loadingRoot.mVipTipContentLayout.visibility = View.VISIBLE
                loadingRoot.mVipTipTitle.text = loadingRoot.getString(R.string.progress_member)
                loadingRoot.mVipTipTitle.visibility = View.VISIBLE
                // The stored VIP type and freeze flag, which default to an empty string and false,
                // pick the icon, the title gradient and the tier.
                val vipType = CommonPrefs.getString("valmedex_vip_type", "")
                val vipFreeze = CommonPrefs.getBoolean("valmedex_vip_freeze", false)
                val iconRes = vipIcon(vipType, vipFreeze)
                loadingRoot.mImageTipIcon?.setBackground(loadingRoot.getDrawable(iconRes))
                loadingRoot.updateTipStyle()
                VipTextStyler.applyVipTextGradient(vipType, vipFreeze, loadingRoot.mVipTipTitle)
                // Matching ignores case, and a type outside these three skips setMemberTier, so
                // the tier set by an earlier status stays.
                when (vipType.lowercase()) {
                    "vip" -> loadingRoot.setMemberTier(1)
                    "svip" -> loadingRoot.setMemberTier(2)
                    "ssvip" -> loadingRoot.setMemberTier(3)
                }
            }
            ValmeDexResultPageTopInfoOnLoading.ShowStatus.LOADING_VIP_EXPERIENCE -> {
                loadingRoot.mLoadingContent.visibility = View.VISIBLE
                loadingRoot.mVipTipTitle.visibility = View.VISIBLE
                loadingRoot.mVipButton.visibility = View.VISIBLE
                loadingRoot.mVipExperienceTipContentLayout.visibility = View.VISIBLE
                loadingRoot.setMemberTier(1)
                loadingRoot.mVipTipTitle.text = loadingRoot.getString(R.string.has_help_u_upgrade_membership)
                loadingRoot.mImageTipIcon?.setBackground(
                    loadingRoot.getDrawable(R.drawable.valmedex_user_vip_gold)
                )
                loadingRoot.updateTipStyle()
            }
            else -> {
            }
        }
    }
    
    /**
     * Maps the tier name, in any case, and the freeze flag to a drawable id; for example, "SVIP"
     * with freeze true gives valmedex_user_vip_platinum_freeze, and any other name gives 0.
     */
    private fun vipIcon(vipType: String, vipFreeze: Boolean): Int {
        return when (vipType.lowercase()) {
            "vip" -> if (vipFreeze) R.drawable.valmedex_user_vip_gold_freeze else R.drawable.valmedex_user_vip_gold
            "svip" -> if (vipFreeze) R.drawable.valmedex_user_vip_platinum_freeze else R.drawable.valmedex_user_vip_platinum
            "ssvip" -> if (vipFreeze) R.drawable.valmedex_user_vip_diamond_freeze else R.drawable.valmedex_user_vip_diamond
            else -> 0
        }
    }
}
