package com.velbeno.gifshow.valmedex.generate

import android.view.View
import component.Callbacks

/** The title's back button: closes the create page behind and this page. */
class FinishBackCallback(private val fragment: ValmeDexGenerateFinishFragment) : Callbacks.ActionListener<View> {
    override fun onAction(clickedView: View) {
        fragment.closeKwaiRnActivities()
        fragment.activity?.finish()
    }
}
