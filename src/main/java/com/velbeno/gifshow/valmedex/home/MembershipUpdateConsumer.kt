package com.velbeno.gifshow.valmedex.home

import io.reactivex.functions.Consumer
import app.valmedex.model.MembershipWrapper
import hometab.HomeTabViewModel
import app.download.ValmedexUserManager

/**
 * 监听会员状态更新事件（MembershipInfo RxEvent），更新点数/会员状态 UI
 */
internal class MembershipUpdateConsumer<T>(private val viewModel: HomeTabViewModel) : Consumer<T> {
    /**
     * Only registered for MembershipInfo events; any other type fails the cast. The point text is
     * read from ValmedexUserManager, not from the event.
     */
    override fun accept(value: T) {
        val membershipInfo = value as MembershipWrapper.MembershipInfo
        viewModel.memberStateModel.getNameLiveData().value = ValmedexUserManager.getUserPointText()
        viewModel.memberStateModel.getTagTextLiveData().value = membershipInfo.membershipType
    }
}
