/*
 * Holds one page of work history parsed by Gson, with status, message and cursor at top level and
 * the task sets under data.history. It serves as both an ItemsSource and a PageableList, and
 * paging stops only once the cursor equals "no_more".
 */
package com.velbeno.gifshow.valmedex.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

import app.valmedex.model.WorkHistory
import app.valmedex.model.WorkTaskSet

import paging.ItemsSource

import paging.PageableList

data class ValmeDexMyWorkDataWrapper(
  @SerializedName("status")
  var status: Int = 0,
  @SerializedName("message")
  var message: String = "",
  @SerializedName("pcursor")
  var pcursor: String = "",
  @SerializedName("data")
  var data: WorkHistory? = null
) : Serializable, ItemsSource<WorkTaskSet>, PageableList<WorkTaskSet> {
  companion object {
    private const val serialVersionUID: Long = -1984876253600866182L
  }

  override fun getItems(): MutableList<WorkTaskSet> {
    // Hands back the history list itself through a cast, not a copy, so changes to the result
    // change data.history. A missing data or history gives a new empty list.
    return if (data?.history != null) data!!.history as MutableList<WorkTaskSet> else ArrayList()
  }

  override fun getList(): List<WorkTaskSet>? {
    return data?.history
  }

  override fun hasMore(): Boolean {
    return pcursor != "no_more"
  }

  override fun pageCursor(): String {
    return pcursor
  }
}
