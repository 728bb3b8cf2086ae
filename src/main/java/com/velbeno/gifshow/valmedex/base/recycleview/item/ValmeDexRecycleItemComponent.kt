package com.velbeno.gifshow.valmedex.base.recycleview.item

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
}
