/*
 * Hosts a paging list of image, video and audio items inside the component framework and defines
 * the models that drive it. PageModel holds the pager's size, items, flags and three LiveData
 * index channels. bindBizModel copies these into the child ImageVideoListViewModel and observes
 * the channels. createComponent switches that view model into pager mode and wraps it in a
 * ListCardHolder. Load requests reach PageModel.onAction, which loads either from the local items
 * list or remotely, and ItemModel describes one page whose type and status decide how the item
 * component renders it.
 */
package com.velbeno.gifshow.valmedex.uicomponent

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import component.BaseComponent
import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewModel
import component.BaseCardHolder
import component.BaseComponentBizModel
import component.Callbacks
import component.ComponentPresenter
import listitem.ViewTypeProvider
import recyclerlist.ImageVideoListViewModel
import recyclerlist.ListCardHolder
import uicallback.ItemsListener
import uicallback.ListChangeObserver
import valmedex.ui.bindings.PageRemoveObserver
import uicallback.PageIndexListener
import valmedex.ui.bindings.PageUpdateObserver

class ValmeDexImageVideoViewPage2(model: PageModel) : ComponentPresenter(model) {
  override fun bindBizModel(bizModel: BaseComponentBizModel, lifecycleOwner: LifecycleOwner) {
    val model = bizModel as PageModel
    // Resizes the pager only when both width and height are positive; a 0 in either leaves the
    // layout params unchanged. Gravity is set only for frame and linear params, and reassigning
    // layoutParams makes the view lay out again.
    model.sizeListener = Runnable {
    if(model.width > 0 && model.height > 0){
      val w = model.width
      val h = model.height
      val params = itemView.layoutParams
      params.width = w
      params.height = h
      if(params is FrameLayout.LayoutParams){
        params.gravity = Gravity.CENTER_HORIZONTAL
      }else if(params is LinearLayout.LayoutParams){
        params.gravity = Gravity.CENTER_HORIZONTAL
      }
      itemView.layoutParams = params
    }
    }
    // Runs once now so that a size set before binding is applied. Later changes go through
    // refresh.
    model.sizeListener?.run()
    val childViewModel = model.componentModel() as ImageVideoListViewModel
    childViewModel.setPageLimit(model.pageLimit)
    childViewModel.setRefreshEnabled(true)
    childViewModel.setLoadMoreEnabled(false)
    childViewModel.canScroll().value = model.userScrollEnabled
    childViewModel.emptyState().text().value = ""
    // Each of the three index channels goes to its own observer on the child view model. All three
    // start at -1.
    observe(
      model.scrollIndex,
      ListChangeObserver(childViewModel)
    )
    childViewModel.setOnPageSelectedListener(PageIndexListener(model))
    observe(model.updateIndex, PageUpdateObserver(childViewModel))
    observe(model.removeIndex, PageRemoveObserver(childViewModel))
  }

  override fun createComponent(bizModel: BaseComponentBizModel): BaseCardHolder<*>? {
    val model = bizModel as PageModel
    val childViewModel: ImageVideoListViewModel = model.componentModel() as ImageVideoListViewModel
    childViewModel.setPagerMode(true)
    return ListCardHolder(childViewModel, ItemsListener(model))
  }

  class PageModel(owner: BaseComponent) : BaseComponentBizModel(owner), Callbacks.ActionListener<Any> {
    var foldListener: Callbacks.FoldListener? = null
    var clickCallback: Callbacks.ItemClickCallback<View,Int>? = null

    var width = 0
    var height = 0
    var useRemoteData:Boolean = false
    val items = ArrayList<ItemModel>()
    val scrollIndex = MutableLiveData<Int>(-1)
    val updateIndex = MutableLiveData<Int>(-1)
    val removeIndex = MutableLiveData<Int>(-1)
    var userScrollEnabled = true

    var pageLimit = 4

    /**
     * Shared by the item components; init routes its click callback to this model's clickCallback.
     */
    var itemComponentModel = ValmeDexImageVideoItemComponent.ComponentModel()

    /** Set when the task set has no works. */
    var noContent = false

    /** Applies width and height to the pager; set once the pager is bound. */
    var sizeListener: Runnable? = null

    /** Applies a new width and height. */
    fun refresh() {
      sizeListener?.run()
    }

    override fun onAction(action: Any) {
      // Any action other than LoadMoreParams fails this cast with a ClassCastException.
      action as ValmeDexRecycleViewModel.LoadMoreParams
      val childViewModel: ImageVideoListViewModel =
        componentModel() as ImageVideoListViewModel
      // Remote loading passes no list, so the items field is used only when useRemoteData is
      // false.
      if(useRemoteData){
        childViewModel.loadState().text().value = ""
        childViewModel.loadData(null,action)
      }else{
        childViewModel.loadData(items,action)
      }
    }

    override fun createModelData(): Callbacks{
      return ImageVideoListViewModel(this)
    }

    init {
      // The delegate reads clickCallback at click time, so it can be set or replaced after
      // construction.
      itemComponentModel.clickCallback = object : Callbacks.ItemClickCallback<View,Int>{
        override fun onItemClick(view: View, position:Int) {
          clickCallback?.onItemClick(view,position)
        }
      }
    }
  }

  /**
   * url, status and cover are mutable and take part in equals and hashCode, so changing them
   * changes both equality and the hash.
   */
  class ItemModel(val id:Long, var url:String,val type: ItemType, var status:Status,var cover:String): ViewTypeProvider {

    val isVideo: Boolean
      get() = type == ItemType.VIDEO

    enum class Status(val value: Int) {
      SUCCESS(0),
      RUNNING(1),
      FAIL(2);
    }

    enum class ItemType(val value: Int) {
      IMAGE(0),
      VIDEO(1),
      AUDIO(2);
    }

    /**
     * Every item reports view type 0, so all pages share a single view type.
     */
    override fun recycleViewType(index: Int): Int {
      return 0
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ItemModel) return false
      return id == other.id &&
        url == other.url &&
        type == other.type &&
        status == other.status &&
        cover == other.cover
    }

    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + url.hashCode()
      result = 31 * result + type.hashCode()
      result = 31 * result + status.hashCode()
      result = 31 * result + cover.hashCode()
      return result
    }


    override fun toString(): String {
      return "ItemModel(id=$id, url=$url, type=$type, status=$status, cover=$cover)"
    }


  }
}
