/*
 * A lifecycle observer that, each time its owner resumes, has the creating-info view's current
 * model load its notify text again; no other lifecycle event is handled.
 */
package com.velbeno.gifshow.valmedex.home.item

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import valmedex.home.ui.CreatingInfoView

class CreatingInfoResumeObserver(private val creatingInfoView: CreatingInfoView) :
    DefaultLifecycleObserver {

    /**
     * Reloads the notify text on every resume.
     */
    override fun onResume(owner: LifecycleOwner) {
        creatingInfoView.getCurrentModel().loadNotifyText()
    }
}
