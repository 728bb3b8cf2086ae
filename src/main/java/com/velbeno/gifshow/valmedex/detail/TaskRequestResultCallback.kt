/*
 * Reports the outcome of a GENERATE_AGAIN resubmission. Success shows msg in a tip dialog and sets
 * created_changed. Failure opens a VIP or payment page for the three known statuses and otherwise
 * shows a toast, falling back to a generic request-failed string when msg is empty. Unlike
 * TaskCreatedCallback, it does not touch price state or trial counts, and it returns early without
 * a dialog host.
 */
package com.velbeno.gifshow.valmedex.detail

import com.velbeno.gifshow.valmedex.detail.view.ValmeDexTaskRequestTipDialog
import com.velbeno.gifshow.valmedex.model.ValmeDexStatus
import app.download.ValmeDexNavigator
import valmedex.ai.video.chat.R
import app.prefs.CommonPrefs
import toast.ToastUtil
import app.valmedex.detail.ValmeDexDetailViewModel

class TaskRequestResultCallback(private val fragment: ValmeDexWorkDetailFragment) : ValmeDexDetailViewModel.SubmitCallback {

    override fun onSubmitResult(isSuccess: Boolean, msg: String, errorCode: Long, status: Int) {
        val hostActivity = fragment.getDialogHost()
        if (hostActivity == null) return
        if (isSuccess) {
            ValmeDexTaskRequestTipDialog(hostActivity).showMessage(msg)
            CommonPrefs.putValue("created_changed", true)
        } else {
            when (status) {
                ValmeDexStatus.MEMBERSHIP_FAIL.value -> ValmeDexNavigator.openVipRechargeSheet(hostActivity)
                ValmeDexStatus.PAYMENT_FAIL.value -> ValmeDexNavigator.openReactHome(hostActivity)
                ValmeDexStatus.NON_VIP_CONCURRENT_LIMIT_FAIL.value -> ValmeDexNavigator.openVipRecharge(hostActivity)
                else -> ToastUtil.show(
                    R.style.valmedex_toast_common,
                    if (msg.isEmpty()) fragment.getString(R.string.kuaishan_server_request_failed) else msg
                )
            }
        }
    }
}
