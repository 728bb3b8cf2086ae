package com.velbeno.gifshow.valmedex.model

import ik.c_2
import java.io.Serializable
import app.valmedex.model.ValmedexWork
import paging.ItemsSource
import recycler.PageableList

class ValmeDexWorkListWrapper : Serializable, ItemsSource<ValmedexWork>, PageableList<ValmedexWork> {

    @c_2("status")
    var status = 0

    @c_2("message")
    var message = ""

    @c_2("data")
    var mWorkList: ArrayList<ValmedexWork>? = null

    @c_2("pcursor")
    var pcursor: String = ""

    /**
     * Creates the list on first access, so getItems() never returns null. getList() still returns
     * null when no data arrived.
     */
    override fun getItems(): MutableList<ValmedexWork> {
        if (mWorkList == null) {
            mWorkList = java.util.ArrayList()
        }

        return mWorkList!!
    }

    override fun getList(): MutableList<ValmedexWork>? {
        return mWorkList
    }

    override fun hasMore(): Boolean {
        // Only the exact "no_more" cursor stops paging, so an empty cursor still reports more.
        return pcursor != "no_more"
    }

    override fun pageCursor(): String {
        return pcursor
    }

    companion object {
        const val serialVersionUID = -4466180767879687749L
    }
}
