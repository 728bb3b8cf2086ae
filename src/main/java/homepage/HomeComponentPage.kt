package homepage

import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.velbeno.gifshow.activity.GifshowActivity
import com.velbeno.gifshow.util.rx.RxBus
import com.velbeno.gifshow.valmedex.base.component.ValmeDexComponentPage
import com.velbeno.gifshow.valmedex.base.fragment.ValmeDexBaseFragment
import com.velbeno.gifshow.valmedex.common.event.ValmeDexMainPageEvent
import com.velbeno.gifshow.valmedex.home.setting.ValmeDexSlideSettingFragment
import com.velbeno.gifshow.valmedex.main.HomeCreateDialogPresenter
import com.velbeno.gifshow.valmedex.main.ValmeDexHomeBottomBar
import com.velbeno.gifshow.valmedex.main.ValmeDexHomeBottomBar.HomePageType
import component.BaseComponent
import valmedex.ai.video.chat.R

/**
 * Tab host of the home activity: the drawer layout holding the tab fragments, the bottom bar and
 * the settings drawer. A tab tap (pageType) or a ValmeDexMainPageEvent (selectedPage) shows one tab
 * fragment and hides the others; the CREATE tab opens the create dialog instead.
 */
class HomeComponentPage(val homeActivity: GifshowActivity) :
    ValmeDexComponentPage<BaseComponent>(homeActivity, BaseComponent::class.java),
    ValmeDexHomeBottomBar.HomePageSelector {

    val logTag = "HomeComponentPage"

    var homeTabFragment: ValmeDexBaseFragment? = null
    var exploreFragment: ValmeDexBaseFragment? = null
    var assetsFragment: ValmeDexBaseFragment? = null
    var myFragment: ValmeDexBaseFragment? = null
    var settingFragment: ValmeDexSlideSettingFragment? = null

    lateinit var mDrawLayout: DrawerLayout
    lateinit var mBtnDrawerSetting: View

    val bottomBarModel = ValmeDexHomeBottomBar.BottomBarModel()
    private val createDialogModel = HomeCreateDialogPresenter.HomeCreateDialogModel()

    override fun layoutId(): Int {
        return R.layout.valmedex_home_drawerlayout
    }

    override fun buildPage(viewModel: BaseComponent) {
        addComponent(ValmeDexHomeBottomBar(bottomBarModel), R.id.valmedex_stub_home_bottom_bar)
    }

    override fun onPageCreated(viewModel: BaseComponent) {
        bottomBarModel.pageSelector = this
        observeLiveData(bottomBarModel.pageType, PageTypeObserver(this))
        observableRxEvent(ValmeDexMainPageEvent::class.java, MainPageEventConsumer(this))
    }

    override fun bindData() {
        super.bindData()
        bottomBarModel.visible.value = true
    }

    /**
     * Adds a tab fragment to the content container once; a fragment already added, or a tag already
     * taken, is left alone.
     */
    fun addFragment(fragment: Fragment?, transaction: FragmentTransaction, tag: String) {
        if (fragment == null || fragment.isAdded) {
            return
        }
        if (homeActivity.supportFragmentManager.findFragmentByTag(tag) != null) {
            return
        }
        transaction.add(R.id.valmedex_home_fragment_container, fragment, tag)
    }

    /**
     * A tab can be selected once its fragment is in place; CREATE always can.
     */
    override fun canSelect(page: HomePageType): Boolean {
        return page == HomePageType.CREATE || fragmentOf(page)?.isAdded == true
    }

    fun fragmentOf(page: HomePageType?): ValmeDexBaseFragment? {
        return when (page) {
            HomePageType.HOME -> homeTabFragment
            HomePageType.EXPLORE -> exploreFragment
            HomePageType.ASSETS -> assetsFragment
            HomePageType.MY -> myFragment
            else -> null
        }
    }

    /**
     * Shows the tab's fragment and hides the other tabs; the bar follows through selectedPage.
     */
    fun selectPage(page: HomePageType) {
        if (page == HomePageType.CREATE) {
            showCreateDialog()
            return
        }
        val target = fragmentOf(page) ?: return
        if (!target.isAdded) {
            return
        }
        val previous = fragmentOf(bottomBarModel.selectedPage.value)
        val transaction = homeActivity.supportFragmentManager.beginTransaction()
        listOf(homeTabFragment, exploreFragment, assetsFragment, myFragment).forEach {
            if (it != null && it != target && it.isAdded) {
                transaction.hide(it)
            }
        }
        transaction.show(target)
        transaction.commitAllowingStateLoss()
        if (previous != null && previous != target) {
            previous.setPageVisible(false)
        }
        target.setPageVisible(true)
        if (bottomBarModel.selectedPage.value != page) {
            bottomBarModel.selectedPage.value = page
        }
    }

    /**
     * The create dialog is placed on its first use; later taps only show it again.
     */
    private fun showCreateDialog() {
        if (getComponent(R.id.valmedex_stub_home_create_dialog) == null) {
            val dialog = HomeCreateDialogPresenter(createDialogModel)
            addComponent(dialog, R.id.valmedex_stub_home_create_dialog)
            dialog.bind()
        }
        createDialogModel.setVisible(true)
    }

    /**
     * The event selects its tab as a tap does (the old tab hides, the bar follows), then hands its
     * page callback on to the tab's own subscribers.
     */
    fun onMainPageEvent(event: ValmeDexMainPageEvent) {
        val page = HomePageType.values().first { it.value == event.pageType.value }
        if (this::mDrawLayout.isInitialized) {
            mDrawLayout.closeDrawer(GravityCompat.START)
        }
        selectPage(page)
        event.pageCallback?.let {
            RxBus.INSTANCE.post(it)
        }
    }

    /**
     * An open drawer closes first; then the page's components (the create dialog closes) may take
     * the back press, then the shown tab (the explore feed leaves full play).
     */
    override fun onBackEvent(): Boolean {
        if (this::mDrawLayout.isInitialized && mDrawLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawLayout.closeDrawer(GravityCompat.START)
            return true
        }
        return super.onBackEvent() || fragmentOf(bottomBarModel.selectedPage.value)?.onBackPressed() == true
    }

    /**
     * In landscape the bottom bar and the drawer button make room for the content.
     */
    fun setLandscape(landscape: Boolean) {
        bottomBarModel.visible.value = !landscape
        if (this::mBtnDrawerSetting.isInitialized) {
            mBtnDrawerSetting.visibility = if (landscape) View.GONE else View.VISIBLE
        }
    }
}
