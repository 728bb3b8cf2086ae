package com.velbeno.gifshow.valmedex.home.list.item

import appenv.AppContextHolder
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import publishedlist.RequestLikeAction

/**
 * Stars the work or skit of a card, or takes the star back, once the login gate lets it run
 * (RequestLikeAction sends it and tells the cards).
 */
class ValmeDexStarRequest(private val data: ValmeDexSkitWorkMixData) : Runnable {
    override fun run() {
        RequestLikeAction(data).onAction(AppContextHolder.getAppContext())
    }
}
