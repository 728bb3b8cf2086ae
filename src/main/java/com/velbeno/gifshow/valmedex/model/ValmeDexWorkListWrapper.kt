/*
 * Carries one page of works from a Gson-parsed response to the paging code, which reads the items
 * and uses pcursor to request the next page.
 */
package com.velbeno.gifshow.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import app.valmedex.model.ValmedexWork
import paging.ItemsSource
import paging.PageableList

class ValmeDexWorkListWrapper : Serializable, ItemsSource<ValmedexWork>, PageableList<ValmedexWork> {

    @SerializedName("status")
    var status = 0

    @SerializedName("message")
    var message = ""

    @SerializedName("data")
    var mWorkList: ArrayList<ValmedexWork>? = null

    @SerializedName("pcursor")
    var pcursor: String = ""

    override fun getItems(): MutableList<ValmedexWork> {
        // Creates and stores an empty list when data was absent, so this never returns null,
        // unlike getList.
        if (mWorkList == null) {
            mWorkList = java.util.ArrayList()
        }

        return mWorkList!!
    }

    override fun getList(): MutableList<ValmedexWork>? {
        return mWorkList
    }

    override fun hasMore(): Boolean {
        // Only the exact "no_more" cursor ends paging; an empty cursor still reports more.
        return pcursor != "no_more"
    }

    override fun pageCursor(): String {
        return pcursor
    }

    companion object {
        const val serialVersionUID = -4466180767879687749L
    }
}
