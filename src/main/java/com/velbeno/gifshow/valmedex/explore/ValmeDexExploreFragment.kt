/*
 * Hosts the explore screen: a title bar built as a component page above three feed tabs in a
 * ViewPager with a TabLayout. onCreateContentView sets up the page, and onContentViewCreated then
 * builds or reuses the tab fragments, fills tabs and wires the pager, tab strip, pull-to-refresh
 * and title. currentIndex and tabs are shared with the pager adapter, the tab listener,
 * ExploreRefreshClickListener and the back, scroll and visibility handlers. These keep only the
 * selected tab marked visible.
 */
package com.velbeno.gifshow.valmedex.explore

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import callback.FragmentCallback
import com.google.android.material.tabs.TabLayout
import com.kwai.library.widget.refresh.KwaiRefreshLayout
import com.kwai.library.widget.refresh.RefreshLayout
import com.velbeno.gifshow.valmedex.base.component.ValmeDexComponentPage
import com.velbeno.gifshow.valmedex.base.fragment.ValmeDexBaseFragment
import com.velbeno.gifshow.valmedex.feed.ValmeDexHomeFeedFragment
import com.velbeno.gifshow.valmedex.home.list.ValmeDexHomeListViewModel
import com.velbeno.gifshow.widget.viewpager.CustomViewPager
import util.DisplayUtil
import valmedex.feed.workitem.FeedTitlePresenter
import valmedex.ai.video.chat.R
import util.ActivityStateUtil
import widget.ViewBinder as ViewBindUtils
import viewmodel.ExploreViewModel
import com.velbeno.gifshow.valmedex.feed.FeedCurrentWorkHolder
import component.Callbacks
import feedlist.KLingFeedViewModel

class ValmeDexExploreFragment : ValmeDexBaseFragment(), FragmentCallback {
    /**
     * Both views are assigned in onContentViewCreated, so they cannot be read before that runs.
     */
    lateinit var mViewPage: CustomViewPager
    lateinit var mTabLayout: TabLayout
    /**
     * This is the selected tab's position, set by the tab listener. Readers check it against
     * tabs.indices because tabs may still be empty.
     */
    var currentIndex = 0
    /**
     * Pairs of title and fragment. List order fixes the pager positions, and the adapter reads
     * this list live.
     */
    val tabs = arrayListOf<Pair<String, ValmeDexBaseFragment>>()

    inner class ExplorePagerAdapter(fm: FragmentManager, behavior: Int) :
        FragmentPagerAdapter(fm, behavior) {
        override fun getCount() = tabs.size

        override fun getPageTitle(position: Int): CharSequence {
            return tabs[position].first
        }

        override fun getItem(position: Int): Fragment {
            return tabs[position].second
        }
    }

    inner class ExploreComponentPage :
        ValmeDexComponentPage<ExploreViewModel>(this@ValmeDexExploreFragment, ExploreViewModel::class.java) {
        override fun layoutId(): Int {
            return R.layout.valmedex_fragment_explore
        }

        /**
         * The title gets clicks enabled, a click that refreshes the shown tab, and a
         * FeedTitlePresenter placed into the title stub.
         */
        override fun buildPage(viewModel: ExploreViewModel) {
            viewModel.getTitleModel().setClickEnabled(true)
            // A tab has nothing to go back to: the arrow only leaves full play.
            viewModel.getTitleModel().backOnlyInFullPlay = true
            viewModel.getTitleModel().setOnTitleClickListener(ExploreRefreshClickListener(this@ValmeDexExploreFragment))
            addComponent(FeedTitlePresenter(viewModel.getTitleModel()), R.id.valmedex_stub_page_title)
        }

        override fun onPageCreated(viewModel: ExploreViewModel) {

        }
    }

    /**
     * The page takes this fragment, which owns it.
     */
    private val page = ExploreComponentPage()

    /**
     * One pool is shared by the three feed fragments, keeping at most 3 spare views of view type
     * 0.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool().apply {
        setMaxRecycledViews(0, 3)
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        // init must run before rootView, because the root comes from the initialised page.
        page.init(inflater, container, viewModelStore)
        return page.rootView()
    }

    override fun canScrollUp(): Boolean {
        // The current tab's answer is used, and it is false when no valid tab is selected.
        return currentIndex in tabs.indices && tabs[currentIndex].second.canScrollUp()
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        // After recreation the child FragmentManager already holds the pager's fragments, so they
        // are found by tag and reused; new ones are built only when none exists. The first tab
        // loads at once (lazy init false). The other two start hidden with lazy init on.
        val forYouFragment : ValmeDexBaseFragment = getFragmentAt(0) ?: ValmeDexHomeFeedFragment().apply {
            this.setRecycledViewPool(recycledViewPool)
            arguments = Bundle().apply {
                putString(
                    "explore_page_type",
                    ValmeDexHomeListViewModel.ListType.EXPLORE_RECOMMEND.value
                )
                putBoolean("fragment_lazy_init", false)
            }
        }
        val materialFragment = getFragmentAt(1) ?: ValmeDexHomeFeedFragment().apply {
            this.setRecycledViewPool(recycledViewPool)
            setPageVisible(false)
            arguments = Bundle().apply {
                putString(
                    "explore_page_type",
                    ValmeDexHomeListViewModel.ListType.EXPLORE_WORK.value
                )
                putBoolean("fragment_lazy_init", true)
            }
        }
        val skitFragment = getFragmentAt(2) ?: ValmeDexHomeFeedFragment().apply {
            this.setRecycledViewPool(recycledViewPool)
            setPageVisible(false)
            arguments = Bundle().apply {
                putString(
                    "explore_page_type",
                    ValmeDexHomeListViewModel.ListType.EXPLORE_SKIT.value
                )
                putBoolean("fragment_lazy_init", true)
            }
        }


        // A recreated view builds the tabs again from the fragments kept above.
        tabs.clear()
        // These positions 0, 1 and 2 must match the getFragmentAt indices used above.
        tabs.add(getString(R.string.kl_tab_for_you) to forYouFragment)
        tabs.add(getString(R.string.material) to materialFragment)
        tabs.add(getString(R.string.skit) to skitFragment)

        mViewPage = ViewBindUtils.bindWidget(view, R.id.valmedex_page_viewpage)
        mTabLayout = ViewBindUtils.bindWidget(view, R.id.explore_tab_layout)

        (mTabLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The tab strip sits below the status bar plus 8dp. The top view below it spans the
            // status bar plus 44dp.
            topMargin = ActivityStateUtil.getStatusBarHeight(activity!!) + DisplayUtil.dp(8f)
        }
        ViewBindUtils.bindWidget<View>(view, R.id.valmedex_explore_top_view).layoutParams.height =
            ActivityStateUtil.getStatusBarHeight(activity!!) + DisplayUtil.dp(44f)
        // A limit of 3 with three tabs keeps every page attached. Only the current fragment
        // reaches the resumed state.
        mViewPage.offscreenPageLimit = 3
        mViewPage.adapter = ExplorePagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)

        val refreshLayout =
            view.findViewById<KwaiRefreshLayout>(R.id.valmedex_home_refresh_layout)

        // setupWithViewPager makes one tab per adapter page, titled by getPageTitle. The listener
        // then keeps currentIndex and page visibility in step with the selected tab. If a fragment
        // is not yet added, getFragmentAt gives null and its visibility is left as is.
        mTabLayout.setupWithViewPager(mViewPage)
        mTabLayout.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (null != tab) {
                    currentIndex = tab.position
                    getFragmentAt(currentIndex)?.setPageVisible(true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (null != tab) {
                    getFragmentAt(tab.position)?.setPageVisible(false)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                if (null != tab) {
                    currentIndex = tab.position
                    getFragmentAt(currentIndex)?.setPageVisible(true)
                }
            }
        })
        // Binding runs last, after the tabs, pager and listeners are in place.
        page.bindData()

        // A pull refreshes every tab, not just the shown one. Each refresh gets a callback holding
        // its own index and the refresh layout.
        refreshLayout.setOnRefreshListener(object : RefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                tabs.forEachIndexed { index, pair ->
                    pair.second.refresh(
                        ExploreRefreshCallback(
                            index,
                            this@ValmeDexExploreFragment,
                            refreshLayout
                        )
                    )
                }

            }
        })
    }

    /**
     * Index 1 builds the tag "android:switcher:" + pager id + ":1". The result is null when the
     * adapter has not yet added that position. A fragment under that tag that is not a
     * ValmeDexBaseFragment would throw on the cast.
     */
    fun getFragmentAt(index: Int): ValmeDexBaseFragment? {
        // Tag that FragmentPagerAdapter gives its fragments: "android:switcher:<pager id>:<position>"
        val tag = "android:switcher:" + R.id.valmedex_page_viewpage + ":" + index
        return childFragmentManager.findFragmentByTag(tag) as ValmeDexBaseFragment?
    }

    /**
     * Only the selected tab is marked hidden, since the tab listener keeps the others hidden
     * already.
     */
    override fun onHide() {
        tabs.forEachIndexed { index, pair ->
            if (index == currentIndex) pair.second.setPageVisible(false)
        }
    }

    /**
     * Showing marks the selected tab visible and every other tab hidden.
     */
    override fun onShow() {
        tabs.forEachIndexed { index, pair ->
            pair.second.setPageVisible(index == currentIndex)
        }
    }

    /**
     * The title follows the shown tab's [feed]: its report names the feed's work, and its back
     * arrow shows while the feed is in full play and leaves it.
     */
    fun followFeed(feed: KLingFeedViewModel) {
        // The title reports the feed's work through a holder. Its pending action leaves full play
        // by setting the feed's fullscreen value to false.
        val title = page.model().getTitleModel()
        title.currentWork = FeedCurrentWorkHolder(feed)
        title.pendingCallback = Callbacks.ActionListener { feed.headerState().fullscreenLiveData.value = false }
        val fullPlay = feed.headerState().fullscreenLiveData.value == true
        // The feed's full-play state is copied only when it differs, because setting a LiveData
        // value notifies observers even when the value is equal.
        if (title.fullscreenLiveData.value != fullPlay) {
            title.fullscreenLiveData.value = fullPlay
        }
    }

    /** Back goes to the shown tab's feed. */
    override fun onBackPressed(): Boolean = currentIndex in tabs.indices && tabs[currentIndex].second.onBackPressed()

    /**
     * Lazy init is enabled for this fragment.
     */
    override fun isLazyInit() = true

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A hidden explore page ignores the change.
        if (!isPageShown()) return
        // Landscape hides the tab strip and the title and stops pager swiping. Any other
        // orientation shows them again and allows swiping.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mTabLayout.visibility = View.GONE
            mViewPage.setScrollEnabled(false)
            page.model().getTitleModel().getHideTitle().value = true
        } else {
            mTabLayout.visibility = View.VISIBLE
            mViewPage.setScrollEnabled(true)
            page.model().getTitleModel().getHideTitle().value = false
        }
    }

    fun onFeedHidden() {

    }

    companion object {

    }
}
