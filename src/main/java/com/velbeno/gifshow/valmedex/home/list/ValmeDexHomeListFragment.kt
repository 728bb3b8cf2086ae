/*
 * A fragment that shows one home list, whose type (recommend, image work, video work or skit) is
 * chosen from its arguments. onCreate reads the arguments before calling the base onCreate.
 * ListPage then builds a recycler component into a stub. In onPageCreated it loads the list for
 * that type, shares one click listener between work and skit items, and turns load-more off while
 * paused. setLoadCallback and resetScroll reach the list through the current page's model and do
 * nothing when that model is not a ValmeDexHomeListViewModel.
 */
package com.velbeno.gifshow.valmedex.home.list

import android.os.Bundle
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import callback.FragmentCallback
import com.velbeno.gifshow.valmedex.base.component.ValmeDexComponentPage
import com.velbeno.gifshow.valmedex.base.fragment.ValmeDexBaseFragment
import com.velbeno.gifshow.valmedex.base.fragment.ValmeDexComponentFragment
import com.velbeno.gifshow.valmedex.feed.item.ValmeDexFeedFromType
import component.Callbacks
import valmedex.ai.video.chat.R
import recycleview.RecycleViewComponent

class ValmeDexHomeListFragment : ValmeDexComponentFragment(), FragmentCallback {

    /**
     * RECOMMEND until onCreate replaces it from the arguments.
     */
    var listType: ValmeDexHomeListViewModel.ListType =
        ValmeDexHomeListViewModel.ListType.RECOMMEND
    var lazyInit = false

    override fun isLazyInit(): Boolean {
        return lazyInit
    }

    /**
     * Starts a refresh, then attaches a one-time result callback so the caller's onLoaded runs
     * once that refresh reports a result.
     */
    override fun setLoadCallback(callback: ValmeDexBaseFragment.LoadCallback) {
        (currentPage()?.model() as? ValmeDexHomeListViewModel)?.let {
            val resultListener = ResultListener(callback)
            with(it.recycleViewModel) {
                doRefresh.onAction(false)
                addOnceResultCallback(resultListener)
            }
        }
    }

    /**
     * A no-op when the current page has no ValmeDexHomeListViewModel.
     */
    override fun resetScroll() {
        (currentPage()?.model() as? ValmeDexHomeListViewModel)?.let {
            it.recycleViewModel.scrollPosition.value = 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        lazyInit = arguments?.getBoolean("fragment_lazy_init", false) ?: false
        // The argument is compared by equality with each ListType value string: "skit" gives SKIT,
        // while a missing key or a value such as "explore_skit" gives RECOMMEND.
        val type = arguments?.get("home_page_type") ?: ""
        listType = when (type) {
            ValmeDexHomeListViewModel.ListType.WORK_IMAGE.value -> ValmeDexHomeListViewModel.ListType.WORK_IMAGE
            ValmeDexHomeListViewModel.ListType.WORK_VIDEO.value -> ValmeDexHomeListViewModel.ListType.WORK_VIDEO
            ValmeDexHomeListViewModel.ListType.SKIT.value -> ValmeDexHomeListViewModel.ListType.SKIT
            else -> ValmeDexHomeListViewModel.ListType.RECOMMEND
        }
        // The base onCreate runs only after lazyInit and listType are set from the arguments.
        super.onCreate(savedInstanceState)
    }

    override fun createPage(bundle: Bundle?): ValmeDexComponentPage<*> {
        return ListPage()
    }

    inner class ListPage :
        ValmeDexComponentPage<ValmeDexHomeListViewModel>(this@ValmeDexHomeListFragment, ValmeDexHomeListViewModel::class.java) {

        override fun layoutId(): Int {
            return R.layout.valmedex_fragment_home_list
        }

        override fun buildPage(viewModel: ValmeDexHomeListViewModel) {

            // The list component is placed into the stub with that id, and its item builder gets
            // both this fragment and the page's view model.
            addComponent(
                RecycleViewComponent(
                    viewModel.recycleViewModel,
                    HomeListItemBuilder(this@ValmeDexHomeListFragment, viewModel)
                ),
                R.id.valmedex_stub_home_list
            )
        }

        override fun onPageCreated(viewModel: ValmeDexHomeListViewModel) {

            // Runs first, so the cache key, layout config and item page type are set for this
            // listType before the listeners are wired.
            viewModel.loadList(listType)

            // The same listener instance handles clicks on both work items and skit items.
            val itemClickListener = PositionClickListener<Int, View>(
                this@ValmeDexHomeListFragment,
                viewModel
            )

            // Marks feeds opened from this list as coming from the home list.
            viewModel.feedParams().fromType = ValmeDexFeedFromType.HOME_LIST

            viewModel.workItemViewModel.setClickListener(itemClickListener)

            viewModel.skitItemModel.itemClickCallback = itemClickListener

            viewModel.pageModel().pageSelectedListener = FeedPositionListener(viewModel)

            lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onPause(owner: LifecycleOwner) {
                    super.onPause(owner)
                    // Load-more is off while the page is paused and turned back on at resume.
                    viewModel.recycleViewModel.loadMoreEnabled = false
                }

                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                    viewModel.recycleViewModel.loadMoreEnabled = true
                }
            })
        }
    }

    /**
     * Ignores the boolean result, so onLoaded is called whether the load succeeded or failed.
     */
    internal class ResultListener(private val callback: ValmeDexBaseFragment.LoadCallback) :
        Callbacks.ResultCallback<Boolean> {

        override fun onResult(result: Boolean) {
            callback.onLoaded()
        }
    }

}
