/*
 * Collapses the home fragment's app bar without animation when an AppBarState event asks to
 * collapse and not to stay expanded, but does nothing when the fragment has no activity or
 * ActivityUtils reports it unavailable.
 */
package com.velbeno.gifshow.valmedex.home

import activityutil.ActivityUtils
import appbar.AppBarState
import io.reactivex.functions.Consumer

internal class AppBarCollapseConsumer<T>(private val fragment: ValmeDexHomeTabFragment) : Consumer<T> {
    override fun accept(value: T) {
        val barState = value as AppBarState
        if (barState.shouldCollapse) {
            if (!barState.keepExpanded) {
                val activity = fragment.activity
                if (activity == null) {
                    return
                }
                if (!ActivityUtils.isUnavailable(activity)) {
                    fragment.mAppBarLayout.setExpanded(false, false)
                }
            }
        }
    }
}
