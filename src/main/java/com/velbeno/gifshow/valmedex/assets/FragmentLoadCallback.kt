package com.velbeno.gifshow.valmedex.assets

import component.Callbacks

/** When the list reloads, the container of the fragment (if it has one) reloads its own data too. */
class FragmentLoadCallback(private val fragment: ValmeDexAssetsFragment) : Callbacks.LoadListener {
    override fun onTrigger() {
        fragment.callback?.reloadData()
    }
}
