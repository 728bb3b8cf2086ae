/*
 * A lifecycle observer that closes the member-state view's reward tip popup when its owner pauses.
 * It does nothing when there is no reward tip or its popup is already closed.
 */
package com.velbeno.gifshow.valmedex.home.item

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import valmedex.home.ui.MemberStateView

class TopUserMemberStateObserver(private val memberStateView: MemberStateView) :
    DefaultLifecycleObserver {
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        if (memberStateView.rewardTip != null) {
            if (memberStateView.rewardTip!!.popup.isShowing()) {
                memberStateView.rewardTip!!.popup.dismiss()
            }
        }
    }

}
