/*
 * Shows a vertical feed page whose view model class is chosen from the launch link, the fragment
 * arguments, saved state or the intent. onCreate reads the arguments before the base class runs;
 * createPage then picks the model, and FeedPage builds the list and title components, loads any
 * linked work or skit, and handles back presses. In Explore mode, the page's bottom padding
 * follows screen orientation and the parent Explore tab's title follows this feed. The view model
 * store can be one shared under an intent guid, so the feed can share its model with the list that
 * opened it.
 */
package com.velbeno.gifshow.valmedex.feed

import android.content.res.Configuration
import android.os.Bundle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.Observer
import com.velbeno.gifshow.valmedex.explore.ValmeDexExploreFragment
import androidx.recyclerview.widget.RecyclerView
import com.kwai.component.fpsrecorder.PageFpsRecorder
import com.kwai.component.fpsrecorder.biz.FpsSocialBizType
import com.velbeno.gifshow.valmedex.base.component.ValmeDexComponentPage
import com.velbeno.gifshow.valmedex.base.fragment.ValmeDexBaseFragment
import com.velbeno.gifshow.valmedex.base.fragment.ValmeDexComponentFragment
import com.velbeno.gifshow.valmedex.home.list.ValmeDexHomeListViewModel
import kotlinx.coroutines.launch
import feedlist.KLingFeedViewModel
import feedlist.KLingWorkFeedViewModel
import feedlist.LoadSkitTask
import feedlist.LoadWorkTask
import fpsconfig.FpsConfig
import valmedex.ai.video.chat.R
import valmedex.feed.workitem.FeedTitlePresenter
import recycler.ListComponent
import util.DisplayUtil
import component.Callbacks

class ValmeDexHomeFeedFragment : ValmeDexComponentFragment() {

  var workId: String? = null
  var skitId: String? = null
  var explorePageType: String? = null

  /**
   * Filled from the fragment_lazy_init argument in onCreate; false when arguments are absent.
   */
  private var lazyInit = false
  private var recycledViewPool: RecyclerView.RecycledViewPool? = null

  companion object {
    private const val PAGE_NAME = "KLAPP_CREATIVITY_GUEST"
  }

  override fun isLazyInit(): Boolean
    = lazyInit

  /**
   * Precedence: a work_id or skit_id in the link wins, then an Explore type, then the intent's
   * class extra, then a saved class, and last the default list model.
   */
  override fun createPage(savedInstanceState: Bundle?): ValmeDexComponentPage<*> {
    var viewModelClass: Class<out KLingFeedViewModel> = ValmeDexHomeListViewModel::class.java

    val uri = activity?.intent?.data
    workId = uri?.getQueryParameter("work_id")
    skitId = uri?.getQueryParameter("skit_id")
    // For example, a link with work_id=abc and no skit_id still gets the work feed model.
    return if (!workId.isNullOrEmpty() || !skitId.isNullOrEmpty()) {
      FeedPage(KLingWorkFeedViewModel::class.java)
    } else {
      if (!explorePageType.isNullOrEmpty()) {
        // 探索页逻辑
        FeedPage(ValmeDexHomeListViewModel::class.java).apply {
          // The page's selection state is set at creation to match whether this fragment is
          // currently shown.
          if (this@ValmeDexHomeFeedFragment.isPageShown()) {
            pageSelected()
          } else {
            pageUnselected()
          }
        }
      } else {
        // The saved class is read first, so the intent extra below overrides it when both are
        // present.
        if (savedInstanceState != null && savedInstanceState.containsKey("shared_view_model_class")) {
          viewModelClass =
            savedInstanceState.getSerializable("shared_view_model_class") as Class<out KLingFeedViewModel>
        }
        // The list that opened the feed names its view model class in the intent (openFeed).
        (activity?.intent?.getSerializableExtra("shared_view_model_class") as Class<out KLingFeedViewModel>?)?.let {
          viewModelClass = it
        }

        FeedPage(viewModelClass)
      }
    }
  }

  inner class FeedPage<T : KLingFeedViewModel>(
    viewModelClazz: Class<T>,
  ) : ValmeDexComponentPage<T>(this@ValmeDexHomeFeedFragment, viewModelClazz) {
    override fun buildPage(viewModel: T) {
      // Explore feeds map the type string onto a list type; any unknown value falls back to
      // EXPLORE_RECOMMEND.
      if (!this@ValmeDexHomeFeedFragment.explorePageType.isNullOrEmpty()) {
        if (viewModel is ValmeDexHomeListViewModel) {
          viewModel.feedController().setExploreMode(true)
          viewModel.loadList(
            when (this@ValmeDexHomeFeedFragment.explorePageType) {
              ValmeDexHomeListViewModel.ListType.EXPLORE_RECOMMEND.value -> ValmeDexHomeListViewModel.ListType.EXPLORE_RECOMMEND
              ValmeDexHomeListViewModel.ListType.EXPLORE_WORK.value -> ValmeDexHomeListViewModel.ListType.EXPLORE_WORK
              ValmeDexHomeListViewModel.ListType.EXPLORE_SKIT.value -> ValmeDexHomeListViewModel.ListType.EXPLORE_SKIT
              else -> ValmeDexHomeListViewModel.ListType.EXPLORE_RECOMMEND
            }
          )
        }
        viewModel.headerState().setTitleVisible(true)
        // Leaves 69dp at the bottom; onConfigurationChanged clears this in landscape and restores
        // it in portrait.
        rootView().setPadding(
          rootView().paddingLeft,
          rootView().paddingTop,
          rootView().paddingRight,
          DisplayUtil.dp(69F)
        )

      }

      addComponent(
        ListComponent(
          controller = viewModel.feedController(),
          itemCallback = FeedItemCallback(viewModel)
        ),
        R.id.valmedex_stub_home_feed
      )

      // Only non-Explore feeds get their own title bar, since in Explore the parent tab shows the
      // title.
      if (this@ValmeDexHomeFeedFragment.explorePageType.isNullOrEmpty()) {
        addComponent(
          FeedTitlePresenter(viewModel.headerState()),
          R.id.valmedex_stub_page_title
        )
      }

      // 加载链接中指定的作品或短剧
      if (viewModel is KLingWorkFeedViewModel) {
        // Each non-null id starts its own task in the view model's scope, so a link with both ids
        // starts both loads.
        this@ValmeDexHomeFeedFragment.workId?.apply {
          viewModel.viewModelScope().launch { LoadWorkTask(viewModel, this@apply, null)() }
        }
        this@ValmeDexHomeFeedFragment.skitId?.apply {
          viewModel.viewModelScope().launch { LoadSkitTask(viewModel, this@apply, null)() }
        }
      }
    }

    /**
     * Returns true when the press was consumed. A visible loading state is reset first, then full
     * play is left, and only otherwise does the base handling run.
     */
    override fun onBackEvent(): Boolean {
      val model = model()
      if (model.loadingState().isShowing) {
        model.reset()
        return true
      }
      // Back leaves landscape full play before anything else.
      if (model.headerState().fullscreenLiveData.value == true) {
        model.headerState().fullscreenLiveData.value = false
        return true
      }
      return super.onBackEvent()
    }

    override fun onPageCreated(viewModel: T) {
      super.onPageCreated(viewModel)
      viewModel.headerState().currentWork = FeedCurrentWorkHolder(viewModel)
      // In the Explore tab, the tab's title follows this feed's full play while the feed is shown.
      viewModel.headerState().fullscreenLiveData.observe(this@ValmeDexHomeFeedFragment, Observer { showInTabTitle() })

      // 页面流畅性上报
      PageFpsRecorder(
        this@ValmeDexHomeFeedFragment,
        FpsConfig.Builder(FpsSocialBizType.SLIDE, "PAGE")
          .setUploadEnabled(false)
          .build()
      ).start()
    }

    override fun layoutId(): Int = R.layout.valmedex_fragment_home_feed

    override fun getPageName(): String {
      return PAGE_NAME
    }
  }

  override fun onShow() {
    super.onShow()
    showInTabTitle()
  }

  /** The Explore tab's title follows the feed of the tab shown. */
  private fun showInTabTitle() {
    // Returns quietly when there is no page or its model is not a feed model; the tab is updated
    // only while shown and when the parent is the Explore fragment.
    val feed = currentPage()?.model() as? KLingFeedViewModel ?: return
    if (isPageShown()) (parentFragment as? ValmeDexExploreFragment)?.followFeed(feed)
  }

  fun setRecycledViewPool(recycleViewPool: RecyclerView.RecycledViewPool) {
    this.recycledViewPool = recycleViewPool
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // Non-Explore feeds keep their padding; full-screen for them is handled by the activity.
    if (this@ValmeDexHomeFeedFragment.explorePageType.isNullOrEmpty()) {
      return
    }
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      this.currentPage()?.rootView()
        ?.setPadding(0, 0, 0, 0)
    } else {

      this.currentPage()?.rootView()?.setPadding(0, 0, 0, DisplayUtil.dp(69F))
    }
  }

  /**
   * Casts the result to Boolean, then completes the refresh callback whatever the value.
   */
  class FeedResultCallback<RESULT>(private val callback: ValmeDexBaseFragment.Callback) : Callbacks.ResultCallback<RESULT> {
    override fun onResult(result: RESULT) {
      result as Boolean
      callback.onComplete()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Both fields are set before super.onCreate, since createPage and buildPage read
    // explorePageType.
    lazyInit = arguments?.getBoolean("fragment_lazy_init", false) ?: false
    explorePageType = arguments?.getString("explore_page_type")
    super.onCreate(savedInstanceState)
  }

  override val viewModelStore: ViewModelStore get() {
    // A missing or empty guid, or a guid with no stored entry, falls back to the fragment's own
    // store.
    val guid = activity?.intent?.getStringExtra("shared_view_model") ?: ""
    if (guid.isNotEmpty()) {
      return sharedViewModelStores[guid] ?: return super.viewModelStore
    }
    return super.viewModelStore
  }

  /**
   * Only a home list model is refreshed: its loading state is cleared and the callback is
   * completed when the controller reports a result; for any other model the callback is never
   * called.
   */
  override fun refresh(callback: ValmeDexBaseFragment.Callback) {
    val feedModel = currentPage()?.model()

    if (feedModel is ValmeDexHomeListViewModel) {
      feedModel.feedController().loadingState().setValue(false)
      feedModel.feedController().setResultCallback(FeedResultCallback(callback))
    }
  }

}
