/*
 * Drives the home screen's five-entry bottom tab bar. bindData shares one TabClickListener across
 * all five click areas and observes the selectedPage and visible LiveData through dedicated
 * observers. On a tap, onTabClicked asks the model's pageSelector whether the page may open. If it
 * may, the method clears the highlight on the four regular tabs, highlights the tapped area with
 * its icon and label, writes pageType and logs a click event. The create entry only writes
 * pageType and logs, leaving the highlight where it was. initViews must run before bindData or any
 * tap, since every view field is lateinit.
 */
package com.velbeno.gifshow.valmedex.main

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.kwai.kling.track.GeneralTracker
import homebottombar.EmptyClickListener
import homebottombar.SelectedPageObserver
import homebottombar.TabClickListener
import homebottombar.VisibleObserver
import valmedex.ai.video.chat.R
import component.BaseCardData
import component.BaseCardHolder
import component.Callbacks

/**
 * 底部操作栏
 */

class ValmeDexHomeBottomBar(model: BottomBarModel) : BaseCardHolder<ValmeDexHomeBottomBar.BottomBarModel>(model) {

    /**
     * Pages the bar can request; CREATE has no highlighted tab state of its own.
     */
    enum class HomePageType(val value: Int) {
        HOME(0),
        EXPLORE(1),
        ASSETS(2),
        MY(3),
        CREATE(4)
    }

    class BottomBarModel : BaseCardData() {
        /**
         * Tab taps write pageType, while SelectedPageObserver watches selectedPage; both start at
         * HOME.
         */
        val pageType: MutableLiveData<HomePageType> = MutableLiveData(HomePageType.HOME)
        var clickCallback: Callbacks.TabClickCallback? = null
        /**
         * When this is null, every tap fails the canSelect check, so nothing is highlighted,
         * written or logged.
         */
        var pageSelector: HomePageSelector? = null
        val selectedPage: MutableLiveData<HomePageType> = MutableLiveData(HomePageType.HOME)
        /**
         * Starts false; VisibleObserver reacts to changes of this value.
         */
        val visible: MutableLiveData<Boolean> = MutableLiveData(false)
    }

    /**
     * Lets the host veto a tab switch; returning false leaves the bar and pageType unchanged.
     */
    interface HomePageSelector {
        fun canSelect(page: HomePageType): Boolean
    }

    /**
     * All view fields are assigned in initViews; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mHomeAreaView: View
    lateinit var mExploreView: View
    lateinit var mCreateAreaView: View
    lateinit var mAssetsView: View
    lateinit var mMyAreaView: View
    lateinit var mHomeIcon: ImageView
    lateinit var mExploreIcon: ImageView
    lateinit var mAssetsIcon: ImageView
    lateinit var mMyIcon: ImageView
    lateinit var mBottomTextHome: TextView
    lateinit var mBottomTextExplore: TextView
    lateinit var mBottomTextAssets: TextView
    lateinit var mBottomTextMy: TextView
    lateinit var mBtnAreaRoot: View
    lateinit var bottomBlurArea: View

    override fun getLayoutId(): Int {
        return R.layout.valmedex_home_bottombar_layout
    }

    override fun initViews() {
        mHomeAreaView = findView(R.id.valmedex_click_area_home)
        mExploreView = findView(R.id.valmedex_click_area_explore)
        mCreateAreaView = findView(R.id.valmedex_click_area_select_entrance)
        mAssetsView = findView(R.id.valmedex_home_click_area_assets)
        mMyAreaView = findView(R.id.valmedex_home_click_area_me)
        mHomeIcon = findView(R.id.valmedex_home_bottom_bar_icon_home)
        mExploreIcon = findView(R.id.valmedex_home_bottom_bar_icon_explore)
        mAssetsIcon = findView(R.id.valmedex_home_bottom_bar_icon_assets)
        mMyIcon = findView(R.id.valmedex_home_bottom_bar_icon_my)
        mBottomTextHome = findView(R.id.valmedex_home_bottom_bar_text_home)
        mBottomTextExplore = findView(R.id.valmedex_home_bottom_bar_text_explore)
        mBottomTextAssets = findView(R.id.valmedex_home_bottom_bar_text_assets)
        mBottomTextMy = findView(R.id.valmedex_home_bottom_bar_text_my)
        mBtnAreaRoot = findView(R.id.btn_area_out)
        bottomBlurArea = findView(R.id.valmedex_home_bottom_blur_area)
    }

    override fun bindData(data: BottomBarModel) {
        // One listener instance serves all five areas, so onTabClicked tells them apart by
        // comparing the tapped view with the stored area views.
        val tabClickListener = TabClickListener(data, this)
        mHomeAreaView.setOnClickListener(tabClickListener)
        mExploreView.setOnClickListener(tabClickListener)
        mCreateAreaView.setOnClickListener(tabClickListener)
        mAssetsView.setOnClickListener(tabClickListener)
        mMyAreaView.setOnClickListener(tabClickListener)

        // Gives the area around the buttons its own click listener, separate from the five tab
        // areas.
        mBtnAreaRoot.setOnClickListener(EmptyClickListener)

        observe(data.selectedPage, SelectedPageObserver(this, data))
        observe(data.visible, VisibleObserver(this))
    }

    fun onTabClicked(view: View, data: BottomBarModel) {
        if (view == mHomeAreaView) {
            // The check compares with true, so both a null selector and a false answer skip the
            // branch.
            if (data.pageSelector?.canSelect(HomePageType.HOME) == true) {
                // Clearing before setting keeps at most one of the four regular tabs highlighted,
                // e.g. tapping Explore after Home leaves only Explore selected.
                resetTabs(this)
                view.isSelected = true
                mHomeIcon.isSelected = true
                mBottomTextHome.isSelected = true
                // LiveData.setValue must run on the main thread, which holds for click callbacks.
                data.pageType.value = HomePageType.HOME
                // Tracking is skipped when no dialog host exists, but the selection and pageType
                // change still take effect.
                getDialogHost()?.let {
                    GeneralTracker.logClickEvent("TAB_HOME", it)
                }
            }
        } else if (view == mExploreView) {
            if (data.pageSelector?.canSelect(HomePageType.EXPLORE) == true) {
                resetTabs(this)
                view.isSelected = true
                mExploreIcon.isSelected = true
                mBottomTextExplore.isSelected = true
                data.pageType.value = HomePageType.EXPLORE
                getDialogHost()?.let {
                    GeneralTracker.logClickEvent("TAB_EXPLORE", it)
                }
            }
        } else if (view == mCreateAreaView) {
            if (data.pageSelector?.canSelect(HomePageType.CREATE) == true) {
                // No reset or highlight here, so after tapping create the previously highlighted
                // tab stays selected while pageType is CREATE.
                data.pageType.value = HomePageType.CREATE
                getDialogHost()?.let {
                    GeneralTracker.logClickEvent("TAB_AI_CREATE", it)
                }
            }
        } else if (view == mAssetsView) {
            if (data.pageSelector?.canSelect(HomePageType.ASSETS) == true) {
                resetTabs(this)
                view.isSelected = true
                mAssetsIcon.isSelected = true
                mBottomTextAssets.isSelected = true
                data.pageType.value = HomePageType.ASSETS
                getDialogHost()?.let {
                    GeneralTracker.logClickEvent("TAB_ASSETS", it)
                }
            }
        } else if (view == mMyAreaView) {
            if (data.pageSelector?.canSelect(HomePageType.MY) == true) {
                resetTabs(this)
                view.isSelected = true
                mMyIcon.isSelected = true
                mBottomTextMy.isSelected = true
                data.pageType.value = HomePageType.MY
                getDialogHost()?.let {
                    GeneralTracker.logClickEvent("TAB_USER_PROFILE", it)
                }
            }
        }
    }

    /**
     * Clears twelve views: the four regular tabs' areas, icons and labels. The create area is
     * never touched.
     */
    private fun resetTabs(bar: ValmeDexHomeBottomBar) {
        bar.mHomeAreaView.isSelected = false
        bar.mExploreView.isSelected = false
        bar.mAssetsView.isSelected = false
        bar.mMyAreaView.isSelected = false
        bar.mHomeIcon.isSelected = false
        bar.mExploreIcon.isSelected = false
        bar.mAssetsIcon.isSelected = false
        bar.mMyIcon.isSelected = false
        bar.mBottomTextHome.isSelected = false
        bar.mBottomTextExplore.isSelected = false
        bar.mBottomTextAssets.isSelected = false
        bar.mBottomTextMy.isSelected = false
    }
}
