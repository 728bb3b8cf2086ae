/*
 * Hosts the home tab: a header built from components that each bind to a sub-model of
 * HomeTabViewModel, above a ViewPager of four list fragments. RxBus events reach consumers that
 * write into that view model, and the header updates from its LiveData. Header clicks move the
 * pager through TabSelectionConsumer, and pager swipes write the chosen type back to the header
 * and log an analytics click. App bar offsets decide when pull-to-refresh is allowed and when the
 * child lists reset their scroll. Each resume may request the daily reward and reload the homepage
 * info.
 */
package com.velbeno.gifshow.valmedex.home

import account.LoginState
import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.KwaiViewPager
import androidx.viewpager.widget.ViewPager
import app.upload.valmedex.ValmedexApiFactory
import appbar.AppBarState
import callback.FragmentCallback
import com.google.android.material.appbar.AppBarLayout
import com.kwai.component.fpsrecorder.PageFpsRecorder
import com.kwai.component.fpsrecorder.biz.FpsSocialBizType
import com.kwai.framework.model.user.QCurrentUser
import com.kwai.library.widget.refresh.KwaiRefreshLayout
import com.velbeno.gifshow.valmedex.base.component.ValmeDexComponentPage
import com.velbeno.gifshow.valmedex.base.fragment.ValmeDexBaseFragment
import com.velbeno.gifshow.valmedex.home.item.ValmeDexHomeBanner
import com.velbeno.gifshow.valmedex.home.item.ValmeDexHomeTopInfo
import com.velbeno.gifshow.valmedex.home.list.ValmeDexHomeListFragment
import com.velbeno.gifshow.valmedex.home.list.ValmeDexHomeListViewModel
import com.velbeno.gifshow.valmedex.home.list.item.ValmeDexListHeadComponent
import com.velbeno.gifshow.util.rx.RxBus
import config.FeatureConfig
import app.valmedex.model.MembershipWrapper
import app.valmedex.model.ShareCard
import fpsconfig.FpsConfig
import homeevent.HomeDataChangedEvent
import homeevent.HomeStateChangedEvent
import hometab.HomeTabViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import valmedex.ai.video.chat.R
import login.LoginEvent
import manager.HomeInfoConsumer
import app.download.ValmedexUserManager
import app.download.RewardManager
import valmedex.home.ui.CreatingInfoView
import valmedex.home.ui.MemberStateView
import toast.ToastUtil
import tracker.HomeTracker
import widget.ViewBinder
import com.velbeno.gifshow.valmedex.common.util.WindowUtils
import java.util.ArrayList

/**
 * KL 首页 Tab 内容容器页
 *
 * 承载四个子 Tab 的 ViewPager 和标题栏：
 * - 精选（推荐列表）
 * - 视频作品列表（延迟加载）
 * - 图片作品列表（延迟加载）
 * - 短剧列表（延迟加载）
 */
class ValmeDexHomeTabFragment : ValmeDexBaseFragment(), FragmentCallback {

    /** 内部页面组件，负责页面布局及子组件的组装 */
    inner class PageComponent : ValmeDexComponentPage<HomeTabViewModel>(this@ValmeDexHomeTabFragment, HomeTabViewModel::class.java) {
        override fun layoutId(): Int = R.layout.valmedex_fragment_tab_home

        override fun getPageName(): String = "KLAPP_HOME"

        /**
         * Each component is attached at its own stub id and gets its own sub-model of the shared
         * view model, so moving a component means moving its stub in the layout too.
         */
        override fun buildPage(viewModel: HomeTabViewModel) {
            addComponent(MemberStateView(viewModel.memberStateModel), R.id.valmedex_stub_home_user_member_state)
            addComponent(CreatingInfoView(viewModel.creatingInfoModel), R.id.valmedex_stub_home_creating_info)
            addComponent(ValmeDexHomeTopInfo(viewModel.entranceModel), R.id.valmedex_stub_entrance)
            addComponent(ValmeDexHomeBanner(viewModel.bannerModel), R.id.valmedex_stub_home_banner)
            addComponent(ValmeDexListHeadComponent(viewModel.listHeadModel()), R.id.valmedex_stub_home_fragment_tablayout)
        }

        /**
         * Every event type is routed to a consumer that updates the view model, so the header
         * changes through LiveData rather than by direct calls; member info is refetched on every
         * resume, and frame rate is recorded with upload turned off.
         */
        override fun onPageCreated(viewModel: HomeTabViewModel) {
            observableRxEvent(HomeDataChangedEvent::class.java, HomeDataChangedConsumer(viewModel))
            observableRxEvent(HomeStateChangedEvent::class.java, HomeStateChangedConsumer(viewModel))
            observableRxEvent(MembershipWrapper.MembershipInfo::class.java, MembershipUpdateConsumer(viewModel))
            observableRxEvent(ShareCard::class.java, RewardTipConsumer(viewModel))
            this@ValmeDexHomeTabFragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    ValmedexUserManager.fetchMemberInfo()
                }
            })
            // Header clicks drive the pager here, and onPageSelected drives the header back, which
            // keeps both in step.
            viewModel.listHeadModel().selectionListener = TabSelectionConsumer(this@ValmeDexHomeTabFragment)
            observableRxEvent(AppBarState::class.java, AppBarCollapseConsumer<AppBarState>(this@ValmeDexHomeTabFragment))
            PageFpsRecorder(
                this@ValmeDexHomeTabFragment,
                FpsConfig.Builder(FpsSocialBizType.HOME, "PAGE").apply { setUploadEnabled(false) }.build()
            ).start()
        }
    }

    /**
     * Created with the fragment; init in onCreateContentView has to run before rootView, model or
     * bindData are used.
     */
    private val mPage = PageComponent()
    /**
     * Ordered pairs of title and page, where the index is the pager position and also the
     * SelectedType order; the adapter reads this list directly.
     */
    private val tabs = ArrayList<Pair<String, ValmeDexBaseFragment>>()
    /**
     * Both are set only in onContentViewCreated, and the consumers in this package touch them, so
     * nothing may call those consumers before then.
     */
    lateinit var mViewPage: KwaiViewPager
    lateinit var mAppBarLayout: AppBarLayout

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        // Has to come before rootView, which reads the layout that init builds.
        mPage.init(inflater, container, viewModelStore)
        val view = mPage.rootView()
        context?.let { WindowUtils.applyStatusBar(it, view) }
        return view
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        // 创建四个子页面，除首个页面外均延迟加载
        val recommendFragment: ValmeDexBaseFragment = findSwitcherFragment(0) ?: ValmeDexHomeListFragment().apply {
            arguments = Bundle().apply {
                putString("home_page_type", ValmeDexHomeListViewModel.ListType.RECOMMEND.value)
                putBoolean("fragment_lazy_init", false)
            }
        }
        val videoFragment: ValmeDexBaseFragment = findSwitcherFragment(1) ?: ValmeDexHomeListFragment().apply {
            // Stays hidden and lazily initialised until onPageSelected shows it.
            setPageVisible(false)
            arguments = Bundle().apply {
                putString("home_page_type", ValmeDexHomeListViewModel.ListType.WORK_VIDEO.value)
                putBoolean("fragment_lazy_init", true)
            }
        }
        val imageFragment: ValmeDexBaseFragment = findSwitcherFragment(2) ?: ValmeDexHomeListFragment().apply {
            setPageVisible(false)
            arguments = Bundle().apply {
                putString("home_page_type", ValmeDexHomeListViewModel.ListType.WORK_IMAGE.value)
                putBoolean("fragment_lazy_init", true)
            }
        }
        val skitFragment: ValmeDexBaseFragment = findSwitcherFragment(3) ?: ValmeDexHomeListFragment().apply {
            setPageVisible(false)
            arguments = Bundle().apply {
                putString("home_page_type", ValmeDexHomeListViewModel.ListType.SKIT.value)
                putBoolean("fragment_lazy_init", true)
            }
        }
        // A recreated view builds the tabs again from the fragments kept above.
        tabs.clear()
        tabs.add(Pair(getString(R.string.selective), recommendFragment))
        tabs.add(Pair(getString(R.string.skit), videoFragment))
        tabs.add(Pair(getString(R.string.material), imageFragment))
        tabs.add(Pair(getString(R.string.skit), skitFragment))
        mViewPage = ViewBinder.bindWidget(view, R.id.valmedex_page_viewpage)
        // A limit of 4 covers all three neighbours of any page, so once built, all four pages are
        // kept.
        mViewPage.offscreenPageLimit = 4
        mAppBarLayout = ViewBinder.bindWidget(view, R.id.appBarLayout)
        // Only the current page reaches RESUMED, while the others are held at STARTED.
        mViewPage.adapter = TabPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        val refreshLayout: KwaiRefreshLayout = view.findViewById(R.id.valmedex_home_refresh_layout)
        var lastVerticalOffset = 0
        var upAndRebounded = false
        mAppBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            refreshLayout.isEnabled = verticalOffset >= 0
            // The children reset once per collapse-then-expand turn: for offsets 0, -40, -80, -60,
            // -30, the fall to -80 clears the flag, the rise to -60 resets once, and the rise to
            // -30 does nothing.
            if (verticalOffset - lastVerticalOffset < 0) {
                upAndRebounded = false
            }
            if (verticalOffset - lastVerticalOffset > 0 && !upAndRebounded) {
                refreshChildFragments()
                upAndRebounded = true
            }
            lastVerticalOffset = verticalOffset
        })
        // Shared by the page listener, which writes it, and the refresh callbacks, which read it.
        var selected = 0
        mViewPage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Starts at -1 so that the first selection has no previous page to hide.
            var lastSelectedPosition = -1

            override fun onPageSelected(position: Int) {
                if (lastSelectedPosition >= 0 && lastSelectedPosition < tabs.size) {
                    tabs[lastSelectedPosition].second.setPageVisible(false)
                }
                tabs[position].second.setPageVisible(true)
                lastSelectedPosition = position
                selected = position
                // Mirrors the position order in TabSelectionConsumer, and an unknown position
                // falls back to RECOMMEND.
                val selectedType = when (position) {
                    0 -> ValmeDexListHeadComponent.SelectedType.RECOMMEND
                    1 -> ValmeDexListHeadComponent.SelectedType.VIDEO
                    2 -> ValmeDexListHeadComponent.SelectedType.IMAGE
                    3 -> ValmeDexListHeadComponent.SelectedType.SKIT
                    else -> ValmeDexListHeadComponent.SelectedType.RECOMMEND
                }
                // Keeps the header in step with swipes as well as with clicks.
                mPage.model().listHeadModel().getSelectedTypeLiveData().value = selectedType
                // Logs the tab click only while the fragment is attached to an activity.
                activity?.let {
                    val args = mapOf("tab_type" to selectedType.trackName())
                    Analytics.logClickEvent(it, "TAB", HomeTracker.pageName, args)
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        mPage.bindData()
        // Each refresh resets scrolling and gives every tab a load callback, but only the tab that
        // is selected when its load finishes stops the spinner.
        refreshLayout.setOnRefreshListener {
            resetScroll()
            tabs.forEachIndexed { index, pair ->
                pair.second.setLoadCallback(object : ValmeDexBaseFragment.LoadCallback {
                    override fun onLoaded() {
                        // selected is read when the load finishes, so switching tabs mid-refresh
                        // changes which tab's load ends the spinner.
                        if (index == selected) {
                            refreshLayout.isRefreshing = false
                        }
                    }
                })
            }
        }
    }

    fun findSwitcherFragment(index: Int): ValmeDexBaseFragment? {
        // Matches FragmentPagerAdapter's default tag, built from the pager view id and the item
        // id, which defaults to the position.
        val tag = "android:switcher:${R.id.valmedex_page_viewpage}:${index}"
        // Returns null when no page is stored under that tag, and the cast throws if the page
        // found is not a ValmeDexBaseFragment.
        return childFragmentManager.findFragmentByTag(tag) as ValmeDexBaseFragment?
    }

    fun requestPayReward(force: Boolean, rewarding: Boolean) {
        activity?.let { activityHost ->
            RewardManager.getPayReward(activityHost, force, rewarding, RewardHintHandler)
        }
        // Runs even when the fragment has no activity and no request was made.
        RewardManager.setRewardEnabled(false)
    }

    fun refreshChildFragments() {
        for (pair in tabs) {
            // Tabs that do not implement FragmentCallback are skipped.
            if (pair.second is FragmentCallback) {
                (pair.second as FragmentCallback).resetScroll()
            }
        }
    }

    override fun resetScroll() {
        refreshChildFragments()
        // Child lists reset first, then the app bar expands with animation.
        mAppBarLayout.setExpanded(true, true)
    }

    override fun getPageName(): String = "KL_HOME"

    /**
     * Set once while logged out and never replaced, since onResume only subscribes while it is
     * null.
     */
    private var loginSubscription: Disposable? = null

    override fun onDestroy() {
        super.onDestroy()
        // Ends the login wait together with the fragment.
        loginSubscription?.dispose()
    }

    /**
     * Loads the home tab at once rather than on first show.
     */
    override fun isLazyInit(): Boolean = false

    override fun onResume() {
        super.onResume()
        if (RewardManager.needsDailyReward() && LoginState.isLoggedIn()) {
            // The request is forced until the new-user dialog has been shown.
            requestPayReward(!RewardManager.newUserDialogShown, false)
        }
        if (!LoginState.isLoggedIn() && loginSubscription == null) {
            // While logged out, the daily reward waits for a login event and is then always
            // forced. One subscription waits, however often the page resumes.
            loginSubscription = RxBus.INSTANCE.toObservable(LoginEvent::class.java).subscribe {
                if (LoginState.isLoggedIn() && RewardManager.needsDailyReward()) {
                    requestPayReward(true, false)
                }
            }
        }
        // Fetches on the io scheduler and hands the result to HomeInfoConsumer on the main thread.
        if (FeatureConfig.isEnabled()) {
            ValmedexApiFactory.getService().getHomepage("")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HomeInfoConsumer)
        }
    }

    /** ViewPager Adapter */
    inner class TabPagerAdapter(fm: FragmentManager, behavior: Int) : androidx.fragment.app.FragmentPagerAdapter(fm, behavior) {
        /**
         * Reads tabs on each call, so the count follows tabs.clear and the add calls.
         */
        override fun getCount(): Int = tabs.size

        override fun getItem(position: Int): Fragment = tabs[position].second

        override fun getPageTitle(position: Int): CharSequence = tabs[position].first
    }

    companion object {
        /**
         * Does nothing while logged out; otherwise it shows the card's title and subtitle in a
         * toast and then refreshes member info.
         */
        object RewardHintHandler : RewardManager.RewardCallback {
            override fun onHint(card: ShareCard?) {
                if (!QCurrentUser.ME.isLogined) {
                    return
                }
                // A null card skips the toast, but member info is still fetched.
                card?.let {
                    ToastUtil.showText(R.style.valmedex_toast_common, it.title + " " + it.subtitle)
                }
                ValmedexUserManager.fetchMemberInfo()
            }
        }
    }
}
