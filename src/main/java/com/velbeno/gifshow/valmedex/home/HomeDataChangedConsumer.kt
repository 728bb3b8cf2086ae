package com.velbeno.gifshow.valmedex.home

import app.download.ValmedexUserManager
import homeevent.HomeDataChangedEvent
import hometab.HomeTabViewModel
import io.reactivex.functions.Consumer

/**
 * Shows the user's current points on the member card when the home data changed.
 */
internal class HomeDataChangedConsumer<T>(private val viewModel: HomeTabViewModel) : Consumer<T> {
    override fun accept(value: T) {
        value as HomeDataChangedEvent
        viewModel.memberStateModel.getNameLiveData().value = ValmedexUserManager.getUserPointText()
    }
}
