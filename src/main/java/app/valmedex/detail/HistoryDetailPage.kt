/*
 * Builds a detail page for one WorkTaskSet with three parts: a horizontal thumbnail strip, a
 * swipeable image/video pager and, when the layout has a slot for it, a player progress bar.
 * bindData turns each work into one thumbnail entry and one pager entry in the same order, so a
 * position names the same work in both lists. When any work is still running, the item goes to the
 * model's ValmedexTaskPoller with a HistoryItemUpdateCallback, which patches those entries in
 * place. onDestroy removes the task again. bindData uses imageContainer, which initViews assigns.
 */
package app.valmedex.detail

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.download.ValmedexTaskPoller
import app.valmedex.model.ValmedexWork
import app.valmedex.model.WorkTaskSet
import component.BaseCardHolder
import component.Callbacks
import com.velbeno.gifshow.valmedex.uicomponent.ValmeDexHorizontalImageList
import com.velbeno.gifshow.valmedex.uicomponent.ValmeDexHorizontalImageList.ImageListModel
import com.velbeno.gifshow.valmedex.uicomponent.ValmeDexImageVideoViewPage2
import com.velbeno.gifshow.valmedex.uicomponent.ValmeDexImageVideoViewPage2.ItemModel
import com.velbeno.gifshow.valmedex.uicomponent.ValmeDexImageVideoViewPage2.PageModel
import component.BaseComponent
import valmedex.ai.video.chat.R
import valmedex.ui.bindings.PlayerProgressView
import valmedex.ui.bindings.PlayerProgressView.PlayerProgressModel
import java.util.HashMap

class HistoryDetailPage(viewModel: HistoryDetailPage.DetailViewModel, val fromPage: String) :
    BaseCardHolder<HistoryDetailPage.DetailViewModel>(viewModel) {
  lateinit var imageContainer: View
  lateinit var backgroundView: View

  override fun getLayoutId(): Int {
    // Opened from "finish_page", the page uses the second layout variant; any other fromPage value
    // gets the default one.
    if (fromPage == "finish_page") {
      return R.layout.valmedex_detail_page_multi_res_2
    }
    return R.layout.valmedex_detail_page_multi_res
  }

  override fun initViews() {
    backgroundView = findView(R.id.valmedex_detail_view_pager_background)
    imageContainer = findView(R.id.valmedex_image_container)
    addChildViews(getCurrentModel())
  }

  override fun bindData(model: DetailViewModel) {
    // All entries of this set share the task's id; with no item or no task it falls back to 0.
    val taskId =
      if (model.item != null && model.item?.task != null) model.item?.task?.id!!
      else 0L

    val workList = model.item?.workList
    // An empty or absent work list marks the pager as having no content and skips the sizing step.
    if (!((workList == null || workList.isEmpty()))) {
      for (work in workList) {
        val resource = work.resource
        if (resource != null &&
          resource.width > 0 &&
          resource.height > 0
        ) {
          val width = resource.width
          val height = resource.height
          // Each work with a positive width and height queues its own BackgroundSizer on
          // imageContainer, so several sized works queue several runs, in list order.
          imageContainer.post(BackgroundSizer(this, width, height))
        }
      }
    } else {
      model.imageVideoModel.noContent = true
    }

    if (workList != null) {
      for (work in workList) {
        // Failure is checked before running, and any other state counts as success; the pager
        // status below mirrors this value.
        val status =
          if (work.isFailureStatus()) ValmeDexHorizontalImageList.ImageModel.Status.FAIL
          else if (work.isRunningStatus()) ValmeDexHorizontalImageList.ImageModel.Status.RUNNING
          else ValmeDexHorizontalImageList.ImageModel.Status.SUCCESS
        var coverUrl = work.coverUrl()
        val smallCover = work.smallCover
        // The thumbnail prefers the small cover's url, while the pager entry further down always
        // gets coverUrl().
        if (smallCover != null) {
          coverUrl = smallCover.url
        }
        val imageModel =
          ValmeDexHorizontalImageList.ImageModel(taskId, coverUrl, status)
        model.imageListModel.imageList.add(imageModel)


        val pageStatus =
          if (status == ValmeDexHorizontalImageList.ImageModel.Status.FAIL) ItemModel.Status.FAIL
          else if (status == ValmeDexHorizontalImageList.ImageModel.Status.RUNNING) ItemModel.Status.RUNNING
          else ItemModel.Status.SUCCESS

        var type = ItemModel.ItemType.IMAGE
        if (work.isVideo()) {
          type = ItemModel.ItemType.VIDEO
        }
        // Audio is tested after video, so a work reporting both ends up as AUDIO; a missing
        // resource url becomes an empty string.
        if (work.isAudio()) {
          type = ItemModel.ItemType.AUDIO
        }

        model.imageVideoModel
          .items
          .add(
            ItemModel(
              taskId,
              work.resource?.url ?: "",
              type,
              pageStatus,
              work.coverUrl()
            )
          )
      }
    }

    // Polling starts only when at least one work is still running; a null item or list counts as
    // nothing running.
    val hasUnfinishedTask = model.item?.workList?.any {
         it.isRunningStatus()
    } ?: false

    if (hasUnfinishedTask) {
      // Every work is recorded by workId because HistoryItemUpdateCallback only applies updates
      // for ids found in workMap.
      model.item?.workList?.forEach { work ->
        model.workMap[work.workId] = work
      }
      model.item?.let { 
        model.workManager.addTask(it, 0, HistoryItemUpdateCallback(model))
      }
    }

    // The first thumbnail starts selected before the select listener is attached.
    model.imageListModel.selectedIndex.setValue(0)
    model.imageListModel.addEventListener(ValmeDexHorizontalImageList.SelectEvent::class.java, ItemSelectListener<ValmeDexHorizontalImageList.SelectEvent>(model))

    model.imageVideoModel.foldListener = ValueChangeListener(model)

    observe(model.currentIndex, PageIndexObserver(model))
    model.imageVideoModel.clickCallback = HistoryItemClickListener(this)
    model.imageVideoModel.pageLimit = 6
    model.imageVideoModel.itemComponentModel.progressCallback = ProgressUpdateCallback(this)
    model.playerModel.positionCallback = PlayerPositionCallback(this)
    if (model.item?.task != null) {
      model.playerModel.setAudioMode(model.item?.task!!.isAiAudioTask())
    }
  }

  /**
   * The progress view is added only when the inflated layout contains its stub, which depends on
   * the layout chosen in getLayoutId.
   */
  fun addChildViews(model: DetailViewModel) {
    addChild(ValmeDexHorizontalImageList(model.imageListModel), R.id.valmedex_stub_detail_page_recycle_view)
    addChild(ValmeDexImageVideoViewPage2(model.imageVideoModel), R.id.valmedex_stub_detail_view_pager)
    if (itemView.findViewById<View?>(R.id.valmedex_stub_player_progress) != null) {
      addChild(PlayerProgressView(model.playerModel), R.id.valmedex_stub_player_progress)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    val model = getCurrentModel()
    // Removes the same item that bindData may have passed to addTask; it runs even when no task
    // was added.
    if (model.item != null) {
      model.workManager.removeTask(model.item!!)
    }
  }

  /**
   * Per-page state shared by the page, its child components and the poller callback;
   * imageListModel.imageList and imageVideoModel.items line up index by index with item.workList.
   */
  class DetailViewModel(owner: BaseComponent) : Callbacks(owner) {
    /**
     * -1 means no pager position has been reported yet.
     */
    val currentIndex: MutableLiveData<Int?> = MutableLiveData<Int?>(-1)
    var foldListener: Callbacks.FoldListener? = null
    var item: WorkTaskSet? = null
    val imageListModel: ImageListModel
    val imageVideoModel: PageModel
    val playerModel: PlayerProgressModel = PlayerProgressModel()
    var workMap: HashMap<Long?, ValmedexWork?> = HashMap<Long?, ValmedexWork?>()
    var workManager: ValmedexTaskPoller = ValmedexTaskPoller()
    var itemCallback: Callbacks.ActionListener<WorkTaskSet>? = null


    init {
      imageListModel = ImageListModel()
      // also returns the builder it configured, so highlightSelected is set on that same config
      // object.
      imageListModel.config.also { builder ->
        builder.setSelectMode(1)
        builder.setAutoScroll(true)
      }.highlightSelected = true
      imageVideoModel = PageModel(owner)
    }
  }
}
