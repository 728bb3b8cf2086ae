package com.velbeno.gifshow.valmedex.home

import app.valmedex.model.ShareCard
import hometab.HomeTabViewModel
import io.reactivex.functions.Consumer

/**
 * The new-user reward hint that RewardManager posts becomes the member card's reward tip.
 */
internal class RewardTipConsumer<T>(private val viewModel: HomeTabViewModel) : Consumer<T> {
    override fun accept(value: T) {
        viewModel.memberStateModel.getRewardInfoLiveData().value = value as ShareCard
    }
}
