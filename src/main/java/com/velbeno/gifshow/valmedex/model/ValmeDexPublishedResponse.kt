/*
 * Holds one page of published items from a Gson-parsed response, with every field read-only. A
 * null cursor is treated like "no_more": hasMore returns false and pageCursor reports "no_more".
 */
package com.velbeno.gifshow.valmedex.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

import app.valmedex.model.PublishedData

import paging.ItemsSource

import paging.PageableList

data class ValmeDexPublishedResponse(
  @SerializedName("status")
  val status: Int,
  @SerializedName("message")
  val message: String,
  @SerializedName("pcursor")
  val pcursor: String? = null,
  @SerializedName("data")
  val data: PublishedData?
) : ItemsSource<ValmeDexSkitWorkMixData>, PageableList<ValmeDexSkitWorkMixData>,
  Serializable {

  override fun getItems(): MutableList<ValmeDexSkitWorkMixData> {
    // toMutableList copies, so edits to the result never reach data; with no list, a new empty one
    // is returned.
    return getList()?.toMutableList() ?: ArrayList()
  }

  override fun getList(): List<ValmeDexSkitWorkMixData>? {
    return data?.data?.let {
      return it
    }
  }

  override fun hasMore(): Boolean {
    return pcursor != "no_more" && pcursor != null
  }

  override fun pageCursor(): String {
    return pcursor ?: "no_more"
  }
}
