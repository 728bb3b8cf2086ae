/*
 * Hosts the user's own profile page. A component page built on UserProfileComponent places title,
 * member-info and user-info components into layout stubs and listens for membership and my-page
 * events. Below it, a two-tab pager (published, likes) is driven by the shared tabs list, which is
 * rebuilt on each view creation from reused or new child fragments. onCreateContentView must run
 * pageComponent.init before onContentViewCreated binds the widgets and finally calls bindData. App
 * bar offset changes feed the title bar's scroll progress and reset the children's scroll when the
 * bar expands.
 */
package com.velbeno.gifshow.valmedex.my

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.KwaiViewPager

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import app.valmedex.model.MembershipWrapper
import com.velbeno.gifshow.valmedex.ValmeDexHomeActivity
import com.velbeno.gifshow.valmedex.base.component.ValmeDexComponentPage
import com.velbeno.gifshow.valmedex.base.fragment.ValmeDexBaseFragment
import com.velbeno.gifshow.valmedex.base.fragment.ValmeDexComponentFragment
import com.velbeno.gifshow.valmedex.my.event.ValmeDexMyPageEvent
import com.velbeno.gifshow.valmedex.my.item.ValmeDexUserInfoComponent
import com.velbeno.gifshow.valmedex.my.item.ValmeDexUserMemberInfoComponent
import com.velbeno.gifshow.valmedex.my.like.ValmeDexMyLikeFragment
import com.velbeno.gifshow.valmedex.my.published.ValmeDexMyPublishedFragment

import valmedex.ai.video.chat.R
import valmedex.ui.profile.UserProfileComponent

import callback.FragmentCallback
import pager.BaseFragmentPagerAdapter
import title.MyPageTitleComponent
import util.ActivityStateUtil
import widget.ViewBinder

class ValmeDexMyFragment : ValmeDexBaseFragment(), ValmeDexComponentFragment.PageCallback, FragmentCallback {
    /**
     * Assigned in onContentViewCreated; MyPageEventConsumer reads it, so events arriving before
     * that point would hit an uninitialized lateinit.
     */
    lateinit var mViewPage: KwaiViewPager
    lateinit var mTabLayout: TabLayout

    /**
     * Being a fragment field, the selected tab survives view recreation and is restored onto the
     * pager; every other tab is told it is hidden.
     */
    var selectedIndex = 0
    lateinit var mAppBarLayout: AppBarLayout

    companion object {
    }

    /**
     * The page is tied to this fragment and resolves its view model by the UserProfileComponent
     * class; buildPage attaches each component to a stub id in layoutId's layout.
     */
    val pageComponent = object : ValmeDexComponentPage<UserProfileComponent>(this, UserProfileComponent::class.java) {
        override fun buildPage(viewModel: UserProfileComponent) {
            addComponent(MyPageTitleComponent(viewModel.titleBarModel), R.id.valmedex_stub_my_page_tilte)
            addComponent(
                ValmeDexUserMemberInfoComponent(
                    viewModel.memberInfoComponent,
                    ValmeDexUserMemberInfoComponent.Style.MY_PAGE_STYLE
                ), R.id.valmedex_stub_user_member_info
            )
            addComponent(
                ValmeDexUserInfoComponent(
                    viewModel.userInfoComponent,
                    ValmeDexUserInfoComponent.Style.MY_PAGE
                ), R.id.valmedex_stub_user_info
            )
        }

        override fun onPageCreated(viewModel: UserProfileComponent) {
            super.onPageCreated(viewModel)
            // Membership events go to MyRefreshConsumer and my-page events go to
            // MyPageEventConsumer, which drives this fragment's pager and app bar.
            observableRxEvent(MembershipWrapper.MembershipInfo::class.java, MyRefreshConsumer(viewModel))
            observableRxEvent(ValmeDexMyPageEvent::class.java, MyPageEventConsumer(this@ValmeDexMyFragment))
            viewModel.titleBarModel.actionListener = MyFragmentActionListener(this@ValmeDexMyFragment)
            // Outside the home activity the title bar is switched to its standalone state.
            if (activity() !is ValmeDexHomeActivity) {
                viewModel.titleBarModel.standaloneState().value = true
            }
        }

        override fun layoutId(): Int = R.layout.valmedex_fragment_my
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        // init must precede rootView(), which reads the view created here.
        pageComponent.init(inflater, container, viewModelStore)
        val rootView = pageComponent.rootView()
        // The top padding is derived from the status bar height through ActivityStateUtil, and
        // activity!! throws if the fragment is detached.
        val statusBarHeightDip = ActivityStateUtil.px2dip(
            activity!!,
            ActivityStateUtil.getStatusBarHeight(activity!!)
        )
        rootView.setPadding(
            rootView.paddingLeft,
            ActivityStateUtil.dp(rootView.context, statusBarHeightDip), rootView.paddingRight,
            rootView.paddingBottom
        )
        return rootView
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        @Suppress("DuplicatedCode")
        val publishedFragment = findFragmentAt(0) ?: ValmeDexMyPublishedFragment()
        val likeFragment = findFragmentAt(1) ?: ValmeDexMyLikeFragment()

        // A recreated view builds the tabs again from the fragments kept above.
        tabs.clear()
        tabs.add(Pair(getString(R.string.published_tab), publishedFragment))
        tabs.add(Pair(getString(R.string.likes_tab), likeFragment))

        tabs.forEachIndexed { index, pair ->
            pair.second.callback = this
            if (index != selectedIndex) {
                pair.second.setPageVisible(false)
            }
        }

        mViewPage = ViewBinder.bindWidget<KwaiViewPager>(view, R.id.valmedex_page_my_viewpage)
        mTabLayout = ViewBinder.bindWidget<TabLayout>(view, R.id.valmedex_my_fragment_tablayout)

        // With this behavior only the visible tab fragment reaches RESUMED; the others stop at
        // STARTED.
        mViewPage.adapter = TabPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        // setupWithViewPager builds the tabs from the adapter's count and titles, so the tabs list
        // must already be filled.
        mTabLayout.setupWithViewPager(mViewPage)
        // set tab view
        mTabLayout.getTabAt(0)?.setCustomView(createTabView(tabs[0].first, false))
        // Only the likes tab shows the lock icon; the published tab's icon is GONE.
        mTabLayout.getTabAt(1)?.setCustomView(createTabView(tabs[1].first, true))

        // The two callbacks restyle the tab and also tell the matching tab fragment whether its
        // page is visible.
        mTabLayout.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab>{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabSelection(tab)
                tab?.let {
                    selectedIndex = it.position
                    tabs[selectedIndex].second.setPageVisible(true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(R.id.tv_title)?.apply {
                    val titleTextString = text.toString().trim()
                    val spannable = SpannableString(titleTextString)
                    spannable.setSpan(
                        ForegroundColorSpan(this@ValmeDexMyFragment.resources.getColor(R.color.valmedex_my_tab_sub_tab_text_unselected)),
                        0,
                        titleTextString.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    text = spannable
                    tab?.customView?.findViewById<ImageView>(R.id.iv_icon)?.apply {
                        setImageResource(R.drawable.valmedex_lock_icon)
                    }
                }
                tab?.let {
                    tabs[it.position].second.setPageVisible(false)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.let {
                    tabs[it.position].second.setPageVisible(true)
                }
            }
        })
        // The listener does not fire for the tab that is already selected, so the initial styling
        // is applied here directly.
        updateTabSelection(mTabLayout.getTabAt(selectedIndex))
        mViewPage.currentItem = selectedIndex
        mAppBarLayout = ViewBinder.bindWidget<AppBarLayout>(view, R.id.appBarLayout)
        mAppBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            private var lastOffset = 0
            // The progress is absOffset / maxOffset. If maxOffset is 240 px, an offset of -120
            // gives 0.5. Offsets up to maxOffset + 20 still update, so the progress can reach
            // about 1.08; beyond that the last value is kept.
            private val maxOffset = ActivityStateUtil.dp(getHostContext(), 80f)
            private var refreshed = false
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                val absOffset = Math.abs(verticalOffset)
                if (absOffset <= maxOffset + 20) {
                    pageComponent.model().titleBarModel.scrollProgress().value = (absOffset.toFloat() / maxOffset)
                }
                // verticalOffset falls as the bar collapses and rises towards 0 as it expands. For
                // example, -100 to -60 triggers one reset, -60 to -20 does not repeat it, and a
                // later move to -50 re-arms it.
                if (verticalOffset - lastOffset < 0) {
                    refreshed = false
                }
                if (verticalOffset - lastOffset > 0 && !refreshed) {
                    refreshChildFragments()
                    refreshed = true
                }
                lastOffset = verticalOffset
            }
        })
        // Binding runs last, after the widgets and listeners it may update exist.
        pageComponent.bindData()
    }

    /**
     * Index 0 is the published tab and index 1 is the likes tab; the adapter, MyPageEventConsumer
     * and the tab listeners all index into this list.
     */
    val tabs: ArrayList<Pair<String, ValmeDexComponentFragment>> = ArrayList()

    fun findFragmentAt(index: Int): ValmeDexComponentFragment? {
        // This follows FragmentPagerAdapter's tag pattern of view id plus position-based item id.
        // The method returns null when no fragment has that tag and throws if the fragment has
        // another type.
        val tag = "android:switcher:${R.id.valmedex_page_my_viewpage}:$index"
        return childFragmentManager.findFragmentByTag(tag) as ValmeDexComponentFragment?
    }

    fun createTabView(text: String, locked: Boolean): View {
        // With a null parent, the layout params from the root of the XML are not applied.
        val customizedView = LayoutInflater.from(activity).inflate(R.layout.valmedex_my_fragment_tab_item, null, false)
        customizedView.findViewById<TextView>(R.id.tv_title).text = text
        customizedView.findViewById<ImageView>(R.id.iv_icon).visibility = if (locked) View.VISIBLE else View.GONE
        return customizedView
    }

    override fun reloadData() {
        // Reloads the profile data through the view model.
        pageComponent.model().refreshUserInfo()
    }

    fun refreshChildFragments() {
        // Calls resetScroll on each tab fragment that implements FragmentCallback; other fragments
        // are skipped.
        tabs.forEach {
            if (it.second is FragmentCallback) {
                (it.second as FragmentCallback).resetScroll()
            }
        }
    }

    /**
     * The adapter reads the live tabs list, so getItem hands back the same fragment instances held
     * there.
     */
    inner class TabPagerAdapter(fm: FragmentManager, behavior: Int) : BaseFragmentPagerAdapter(fm, behavior) {
        override fun getCount(): Int {
            return tabs.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabs[position].first
        }

        override fun getItem(position: Int): Fragment {
            return tabs[position].second
        }

    }

    /**
     * Refreshing is unconditionally enabled.
     */
    fun isEnableRefresh(): Boolean {
        return true
    }

    override fun onShow() {
        super.onShow()
        // User info is reloaded every time the page is shown, in addition to reloadData.
        pageComponent.model().refreshUserInfo()
    }

    override fun onResume() {
        super.onResume()
    }

    fun updateTabSelection(tab: TabLayout.Tab?) {
        // The trimmed title gets a span over its full length in the selected color, and the lock
        // icon switches to its selected drawable; onTabUnselected applies the unselected
        // counterparts.
        tab?.customView?.findViewById<TextView>(R.id.tv_title)?.apply {
            val titleTextString = text.toString().trim()
            val spannable = SpannableString(titleTextString)
            spannable.setSpan(
                ForegroundColorSpan(this@ValmeDexMyFragment.resources.getColor(R.color.valmedex_my_tab_sub_tab_text_selected)),
                0,
                titleTextString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text = spannable
            tab?.customView?.findViewById<ImageView>(R.id.iv_icon)?.apply {
                setImageResource(R.drawable.valmedex_lock_icon_selected)
            }
        }
    }

    /**
     * 滚动到顶部
     */
    override fun resetScroll() {
        // The children are reset first, then the app bar expands with animation.
        refreshChildFragments()
        mAppBarLayout.setExpanded(true, true)
    }
}
