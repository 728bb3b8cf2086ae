/*
 * Handles the result of submitting an extend-video task, and does nothing when the fragment has no
 * dialog host. On success it marks price state visible, shows msg in a tip dialog and sets
 * created_changed. For a non-VIP user with trial uses left, it also uses up one trial. On failure,
 * the three known statuses open VIP or payment pages; any other status shows msg as an alert
 * toast.
 */
package com.velbeno.gifshow.valmedex.detail

import com.velbeno.gifshow.valmedex.detail.view.ValmeDexTaskRequestTipDialog
import com.velbeno.gifshow.valmedex.model.ValmeDexStatus
import app.download.ValmeDexNavigator
import app.download.ValmedexUserManager
import valmedex.ai.video.chat.R
import app.prefs.CommonPrefs
import toast.ToastUtil
import app.valmedex.detail.ValmeDexDetailViewModel

class TaskCreatedCallback(
    private val fragment: ValmeDexWorkDetailFragment,
    private val viewModel: ValmeDexDetailViewModel
) : ValmeDexDetailViewModel.SubmitCallback {

    override fun onSubmitResult(isSuccess: Boolean, msg: String, errorCode: Long, status: Int) {
        val hostActivity = fragment.getDialogHost()
        if (hostActivity == null) return
        if (isSuccess) {
            viewModel.priceState.visibleData().value = true

            ValmeDexTaskRequestTipDialog(hostActivity).showMessage(msg)
            CommonPrefs.putValue("created_changed", true)
            // 非vip时消耗一次体验次数
            if (ValmedexUserManager.getVipExperienceExtendCount() > 0 && !ValmedexUserManager.isVipActive()) {
                // Writes the current count minus one, so 2 becomes 1; the > 0 guard keeps the
                // written value at zero or above.
                CommonPrefs.putInt("vip_experience_extend_count", ValmedexUserManager.getVipExperienceExtendCount() - 1)
                viewModel.bottomBar.refresh()
            }

        } else {
            when (status) {
                ValmeDexStatus.MEMBERSHIP_FAIL.value -> ValmeDexNavigator.openVipRechargeSheet(hostActivity)
                ValmeDexStatus.PAYMENT_FAIL.value -> ValmeDexNavigator.openReactHome(hostActivity)
                ValmeDexStatus.NON_VIP_CONCURRENT_LIMIT_FAIL.value -> ValmeDexNavigator.openVipRecharge(hostActivity)
                else -> ToastUtil.showAlert(R.style.valmedex_toast_common, msg, true)
            }
        }
    }
}
