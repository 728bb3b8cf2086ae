package com.velbeno.gifshow.valmedex.home.item

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import valmedex.home.ui.CreatingInfoView

class CreatingInfoResumeObserver(private val creatingInfoView: CreatingInfoView) :
    DefaultLifecycleObserver {

    /**
     * Reloads the notify text on every resume. The cast throws for any other model type.
     */
    override fun onResume(owner: LifecycleOwner) {
        (creatingInfoView.getCurrentModel() as CreatingInfoView.CreatingInfoData).loadNotifyText()
    }
}
