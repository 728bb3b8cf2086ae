package com.velbeno.gifshow.valmedex.uicomponent

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import valmedex.ui.bindings.PlayerComponent

/** Pauses the player while its page is in the background and lets it go with the page. */
class PlayerBindObserver(private val component: PlayerComponent, private val model: PlayerComponent.PlayerModel) :
    DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        if (model.playing) component.playerView.play()
    }

    override fun onPause(owner: LifecycleOwner) {
        component.playerView.pausePlayback()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        component.playerView.releasePlayer()
    }
}
