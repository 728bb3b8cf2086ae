package com.velbeno.gifshow.valmedex.home

import app.download.ValmedexUserManager
import homeevent.HomeStateChangedEvent
import hometab.HomeTabViewModel
import io.reactivex.functions.Consumer

/**
 * Fetches the membership again when the user's state changed; the member card follows the
 * MembershipInfo event that the fetch posts.
 */
internal class HomeStateChangedConsumer<T>(private val viewModel: HomeTabViewModel) : Consumer<T> {
    override fun accept(value: T) {
        value as HomeStateChangedEvent
        ValmedexUserManager.fetchMemberInfo()
    }
}
