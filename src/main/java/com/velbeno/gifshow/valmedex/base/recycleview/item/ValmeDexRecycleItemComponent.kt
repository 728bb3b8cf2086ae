package com.velbeno.gifshow.valmedex.base.recycleview.item

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import component.BaseCardHolder

/**
 * A card that shows one row of a list: the adapter hands it the row's data and position.
 */
abstract class ValmeDexRecycleItemComponent<M, D>(model: M) : BaseCardHolder<M>(model) {

    var data: D? = null
        private set

    private var bindPosition = -1

    fun getBindPosition(): Int = bindPosition

    fun bindItemAt(item: D, position: Int) {
        data = item
        bindPosition = position
        bindItem(item, position)
    }

    open fun bindItem(item: D, position: Int) {}

    /** Called once when the row first comes into view after a load. */
    open fun onExposed() {}

    private var itemLiveData: LiveData<*>? = null
    private var itemObserver: Observer<*>? = null

    /** Observes a LiveData of the bound item; binding another item drops the earlier observer. */
    fun <V> observeForItem(liveData: LiveData<V>, observer: Observer<V>) {
        @Suppress("UNCHECKED_CAST")
        (itemLiveData as LiveData<V>?)?.removeObserver(itemObserver as Observer<V>)
        itemLiveData = liveData
        itemObserver = observer
        observe(liveData, observer)
    }
}
