/*
 * Hosts the home screen through the HomeComponentPage it owns. onCreate builds that page, adds the
 * home tab, explore, assets and my fragments in one transaction with only the home tab shown, puts
 * the setting fragment into the drawer, then binds the drawer controls and the data. Back presses
 * and orientation changes go to the same page object first. On resume, if the OAID state is ready,
 * it logs the open events and then either opens a feed from the launch link's work_id or skit_id
 * or schedules a clipboard check; if not, it subscribes for the ready event instead. A weak static
 * reference set in onCreate lets getInstance return the live, unfinished instance.
 */
package com.velbeno.gifshow.valmedex

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Window
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import analytics.Analytics
import appenv.AppContextHolder
import basepage.SwipeBackActivity
import app.valmedex.clipboard.ClipboardShareHandler
import com.kwai.framework.model.user.QCurrentUser
import com.kwai.kling.track.GeneralTracker
import com.velbeno.gifshow.activity.GifshowActivity
import com.velbeno.gifshow.valmedex.assets.ValmeDexAssetsFragment
import com.velbeno.gifshow.valmedex.common.util.WindowUtils
import com.velbeno.gifshow.valmedex.explore.ValmeDexExploreFragment
import com.velbeno.gifshow.valmedex.home.ValmeDexHomeTabFragment
import com.velbeno.gifshow.valmedex.home.setting.ValmeDexSlideSettingFragment
import com.velbeno.gifshow.valmedex.my.ValmeDexMyFragment
import com.velbeno.gifshow.util.rx.RxBus
import com.velbeno.utility.KLogger
import device.OaidUtil
import app.download.ApiHelper
import app.download.ValmeDexNavigator
import event.OaidReadyEvent
import homepage.HomeComponentPage
import homepage.HomeDrawerListener
import homepage.SettingButtonClickListener
import valmedex.ai.video.chat.R
import app.service.ServiceLocator
import oaid.OaidState
import preload.FeedPreloadService
import router.PageVisibleListener
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import valmedex.share.ValmeDexShareUtil
import splash.SplashRender
import startup.WindowInitializer
import systembar.NavigationBarUtil
import toolkit.StatusBarUtil
import toolkit.TextUtil
import toolkit.ViewUtil
import tracking.TrackCommonParams
import event.log.EventLogger
import java.lang.ref.WeakReference

class ValmeDexHomeActivity : SwipeBackActivity(), PageVisibleListener {

    private val tag = "ValmeDexHomeActivity"

    private val pageName = "KLAPP_HOME"

    /**
     * Built together with the activity; onCreate calls init on it before the splash render and the
     * fragment and drawer setup that read from it.
     */
    private val homePage = HomeComponentPage(this)

    override fun getUrl(): String? {
        return "valmedex://home"
    }

    override fun onPageVisible() {
    }

    override fun onBackPressed() {
        // The home page gets the first chance to consume back; when it returns true, the activity
        // stays open and the default back handling is skipped.
        if (homePage.onBackEvent()) {
            return
        }

        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Only landscape hides the system bars; every other orientation value, portrait or
        // undefined, shows them again and turns landscape mode off.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            homePage.setLandscape(true)
            WindowUtils.hideSystemBars(window)
        } else {
            WindowUtils.showSystemBars(window)
            homePage.setLandscape(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Android requires window features to be requested before content is set, which happens
        // later in super.onCreate or SplashRender; a failure is only logged so the home still
        // opens.
        try {
            window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        } catch (e: Exception) {
            KLogger.e(tag, "[onCreate]requestFeature error", e)
        }

        // Stored before super.onCreate, so getInstance can see this instance during the rest of
        // setup; being weak, it does not keep a destroyed activity in memory.
        ValmeDexHomeActivity.activityRef = WeakReference(this)

        WindowInitializer.init(this, window)

        ApiHelper.homeActivity = this

        // Null is passed instead of savedInstanceState, so the superclass gets no saved state to
        // restore from.
        super.onCreate(null)

        NavigationBarUtil.setColor(window, this.resources.getColor(R.color.valmedex_main_bg_color))
        StatusBarUtil.setStatusBar(this, 0, false)

        // tab 视图
        homePage.init(this, viewModelStore)

        // first screen render
        SplashRender.render(this, homePage.rootView())

        // fragments
        val fragmentManager: FragmentManager = homePage.homeActivity.supportFragmentManager
        // Each fragment is created only while the page has none yet; explore, assets and my are
        // marked not visible because the transaction below starts them hidden.
        if (homePage.homeTabFragment == null) {
            homePage.homeTabFragment = ValmeDexHomeTabFragment()
        }
        if (homePage.exploreFragment == null) {
            val exploreFragment = ValmeDexExploreFragment()
            homePage.exploreFragment = exploreFragment
            exploreFragment.setPageVisible(false)
        }
        if (homePage.assetsFragment == null) {
            val assetsFragment = ValmeDexAssetsFragment()
            homePage.assetsFragment = assetsFragment
            assetsFragment.setPageVisible(false)
        }
        if (homePage.myFragment == null) {
            val myFragment = ValmeDexMyFragment()
            homePage.myFragment = myFragment
            myFragment.setPageVisible(false)
        }
        if (homePage.settingFragment == null) {
            homePage.settingFragment = ValmeDexSlideSettingFragment()
        }
        // The not-null assertions below rely on the checks above having filled every field;
        // commitAllowingStateLoss lets the commit run even after state was saved, at the cost of
        // that change not being in the saved state.
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        homePage.addFragment(homePage.homeTabFragment, transaction, "ValmeDexHomeTabFragment")
        homePage.addFragment(homePage.exploreFragment, transaction, "ValmeDexExploreFragment")
        homePage.addFragment(homePage.assetsFragment, transaction, "ValmeDexAssetsFragment")
        homePage.addFragment(homePage.myFragment, transaction, "ValmeDexMyFragment")
        transaction.hide(homePage.exploreFragment!!)
        transaction.hide(homePage.assetsFragment!!)
        transaction.hide(homePage.myFragment!!)
        transaction.show(homePage.homeTabFragment!!)
        transaction.commitAllowingStateLoss()

        // setting fragment in the drawer
        val settingFragment: Fragment = homePage.settingFragment!!
        // Added only when neither the fragment reports itself added nor the manager holds a
        // fragment under this tag, so the drawer never gets a second copy.
        if (!settingFragment.isAdded && fragmentManager.findFragmentByTag("ValmeDexSettingFragment") == null) {
            val settingTransaction: FragmentTransaction = homePage.homeActivity.supportFragmentManager.beginTransaction()
            settingTransaction.add(R.id.valmedex_setting_container, homePage.settingFragment!!, "ValmeDexSettingFragment")
            settingTransaction.commitAllowingStateLoss()
            KLogger.e(
                homePage.logTag,
                String.format("[addFragment]not add fragment:%s, tag:%s", homePage.settingFragment, "ValmeDexSettingFragment")
            )
        }

        // drawerlayout
        homePage.mDrawLayout = homePage.bindView(R.id.valmedex_drawlayout)
        homePage.mBtnDrawerSetting = homePage.bindView(R.id.valmedex_btn_setting)
        ViewUtil.applyPressEffect(homePage.mBtnDrawerSetting)
        homePage.mBtnDrawerSetting.setOnClickListener(SettingButtonClickListener(homePage))
        // When ApiHelper reports the drawer disabled it is locked closed, so no gesture opens it;
        // otherwise gestures may open and close it.
        if (!ApiHelper.isDrawerEnabled()) {
            homePage.mDrawLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        } else {
            homePage.mDrawLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }
        homePage.mDrawLayout.addDrawerListener(HomeDrawerListener(homePage))

        // 首页数据
        homePage.bindData()

        // The preload service is looked up by its numeric key; onHomeCreate runs only when the
        // lookup returns an object, which is then cast to FeedPreloadService.
        if (ServiceLocator.getService(-1343064608) != null) {
            (ServiceLocator.getService(-1343064608) as FeedPreloadService).onHomeCreate(this, intent, savedInstanceState)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the OAID-ready subscription made in onResume so its callback stops after the
        // activity is gone; when none was made the ?. call does nothing.
        oaidReadySubscription?.dispose()
    }

    override fun onResume() {
        super.onResume()
        // The work id wins for the share base URL, e.g. work_id=12 with skit_id=34 stores 12; with
        // both null the base URL is left as it was. The navigator still gets both ids, and the
        // intent data is cleared afterwards.
        fun openFeedByIds(workId: String?, skitId: String?) {
            val id = workId ?: skitId
            if (id != null) {
                ValmeDexShareUtil.baseUrl = id
            }
            ValmeDexNavigator.openFeedByIds(this@ValmeDexHomeActivity, skitId, workId)
            GeneralTracker.trackDeepLinkOpen()
            getIntent()?.setData(null)
        }
        // hasOaid gates the whole block, so tracking and link handling run again on each later
        // resume for as long as the OAID read is empty.
        if (!hasOaid) {
            // 检查oaid是否准备好
            if (OaidState.isReady()) {
                hasOaid = OaidUtil.getOAID().isNotEmpty()
                trackOpenEvent()
                // 外链跳转逻辑
                val uri = intent?.data
                val workId = uri?.getQueryParameter("work_id")
                val skitId = uri?.getQueryParameter("skit_id")
                // When neither id is present, ClipboardShareHandler runs on the main thread after
                // 3000 ms; otherwise the feed opens right away.
                if (TextUtil.isEmpty(workId) && TextUtil.isEmpty(skitId)) {
                    Handler(Looper.getMainLooper()).postDelayed(ClipboardShareHandler(this@ValmeDexHomeActivity), 3000)
                } else {
                    openFeedByIds(workId, skitId)
                }
            } else {
                // This path only sends the open event; link and clipboard handling run only when
                // the OAID was already ready. One subscription waits, however often the page resumes.
                if (oaidReadySubscription == null) oaidReadySubscription = RxBus.INSTANCE.observe(OaidReadyEvent::class.java)
                    .subscribe(
                        object : Consumer<OaidReadyEvent> {
                            // Called for every OaidReadyEvent until onDestroy disposes the
                            // subscription, so each such event logs the open events again.
                            override fun accept(event: OaidReadyEvent) {
                                hasOaid = OaidUtil.getOAID().isNotEmpty()
                                trackOpenEvent()
                            }
                        }
                    )
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.valmedex_home_drawerlayout
    }

    // The home page inflates this layout and sets it as the content itself (SplashRender); a drag
    // to the right does not close the home.
    override fun isSwipeBack(): Boolean = false

    /**
     * True once an OAID read came back non-empty; from then on onResume skips its launch work.
     */
    private var hasOaid = false

    /**
     * Kept so that at most one subscription exists across resumes and so that onDestroy can
     * dispose it.
     */
    private var oaidReadySubscription: Disposable? = null

    /**
     * 首页打开打点
     */
    fun trackOpenEvent() {

        //open
        EventLogger.logMapEvent("open", TrackCommonParams.get(), false)

        //Growth Channel
        val map = HashMap<String, Any>().apply {
            put("did", AppContextHolder.DEVICE_ID)
            put("package_name", AppContextHolder.CHANNEL)
            put("oaid", OaidUtil.getOAID())
            // did, package_name and oaid are always sent, oaid possibly empty; uid is added only
            // for a logged-in user.
            if (QCurrentUser.me().isLogined) {
                put("uid", QCurrentUser.ME.id)
            }
        }
        // Sent right after the plain open event, so each call logs two events.
        Analytics.logEvent(this, "GROWTH_CHANNEL", map)
    }

    companion object {

        /**
         * Overwritten by each new instance's onCreate; the weak reference lets a finished activity
         * be collected.
         */
        private var activityRef: WeakReference<ValmeDexHomeActivity>? = null

        @JvmStatic
        fun getInstance(): ValmeDexHomeActivity? {
            // Returns the activity only while the reference still holds it and it is not
            // finishing; a collected or finishing one gives null.
            return if (activityRef?.get() != null && activityRef?.get()?.isFinishing == false) {
                activityRef?.get()
            } else {
                null
            }
        }

        /**
         * 首页页面 intent
         * Activity context: 用FLAG_ACTIVITY_CLEAR_TOP
         * Other context: 用FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NEW_TASK
         */
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, ValmeDexHomeActivity::class.java).also {
                // A GifshowActivity caller can start this inside its own task with CLEAR_TOP
                // alone; any other context, such as the application, also needs NEW_TASK, because
                // Android requires that flag when starting an activity from outside an activity.
                if (context is GifshowActivity) {
                    it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                } else {
                    it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }
        }
    }
}
