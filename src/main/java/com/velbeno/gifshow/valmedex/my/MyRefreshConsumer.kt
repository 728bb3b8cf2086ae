/*
 * On each membership-info event, marks the member info block for refresh and reloads the points
 * text from the user manager.
 */
package com.velbeno.gifshow.valmedex.my

import io.reactivex.functions.Consumer

import app.download.ValmedexUserManager
import app.valmedex.model.MembershipWrapper
import valmedex.ui.profile.UserProfileComponent

class MyRefreshConsumer<T>(private val viewModel: UserProfileComponent) : Consumer<T> {
    override fun accept(info: T) {
        // The payload is not read after this cast, which throws for any other event type.
        info as MembershipWrapper.MembershipInfo
        viewModel.memberInfoComponent.refreshTrigger().value = true
        viewModel.pointComponent.pointText().value = ValmedexUserManager.getUserPointText()
    }
}
