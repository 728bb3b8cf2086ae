/*
 * Wraps a paged home feed response parsed by Gson and exposes its works through ItemsSource and
 * PageableList. Items come from data.works when the data block is present. The cursor inherited
 * from BaseResponse drives paging, and the literal "no_more" marks the last page.
 */
package com.velbeno.gifshow.valmedex.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

import app.valmedex.model.BaseResponse
import app.valmedex.model.ValmedexWork

import paging.ItemsSource

import paging.PageableList

class ValmeDexHomeDataWrapper : BaseResponse(), ItemsSource<ValmedexWork>,
  PageableList<ValmedexWork> {
  companion object {
    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable while the fields stay
     * compatible.
     */
    private const val serialVersionUID: Long = -4737498144956004281L
  }

  @SerializedName("data") var data: Data? = null
  /**
   * Fallback list, read by getItems only when data is null.
   */
  var mWorkList = ArrayList<ValmedexWork>()

  data class Data(
    @SerializedName("works") var works: ArrayList<ValmedexWork> = ArrayList(),
    @SerializedName("banners")
    var bannerList: ArrayList<Any> = ArrayList()
  ) : Serializable {
    companion object {
      private const val serialVersionUID: Long = 2263326737460432372L
    }
  }

  /**
   * Unlike getList, this never returns null.
   */
  override fun getItems(): MutableList<ValmedexWork> {
    return data?.works ?: mWorkList
  }

  override fun getList(): MutableList<ValmedexWork>? {
    return data?.works
  }

  override fun hasMore(): Boolean {
    return pcursor.equals("no_more").not()
  }

  override fun pageCursor(): String {
    return pcursor
  }
}
