/*
 * Opens React Native pages from ValmeDexHomeActivity and inspects them through the callback that
 * KrnHost holds. A page is built as a KwaiRnActivity from the intent the home activity last
 * started, so a test clicks an entrance first and then builds the page. Bundle versions are set in
 * KxbManager's bundle store before the page opens. The callback then reports the version the page
 * runs, its launch params and its root view.
 */
package app.krn.impl

import android.os.Looper
import android.view.View
import app.download.PageNames
import app.download.ValmeDexNavigator
import com.kuaishou.krn.instance.JsFramework
import com.kuaishou.krn.instance.KrnReactInstanceState
import com.kuaishou.krn.page.KrnReactContainerView
import com.kuaishou.krn.widget.react.KrnReactRootView
import com.kwai.kds.krn.api.page.KwaiRnActivity
import com.kwai.kxb.PlatformType
import com.velbeno.gifshow.valmedex.ValmeDexHomeActivity
import io.sigpipe.jbsdiff.Diff
import kxbcore.KxbManager
import kxbmodel.BundleInfo
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import krnplugin.KrnHost
import stubserver.TestServer
import valmedex.ai.video.chat.R
import java.io.File
import java.security.MessageDigest

/**
 * React Native pages as the container opens them: the create page from the home tab goes through the app's
 * plugin callback (the IOC slot's KrnManagerImpl) and the bundle check before its view is built.
 */
@RunWith(RobolectricTestRunner::class)
class KrnPageTest {
    private val create = PageNames.CreatePage.name
    /**
     * A getter, so the callback is read each time it is used. The non-null assertion fails the
     * test when none is set.
     */
    private val callback get() = KrnHost.getCallback()!!

    @Before
    fun startServer() {
        TestServer.start()
    }

    /**
     * Idling the main looper runs pending tasks, so the home views are in place before any click.
     */
    private fun home(): ValmeDexHomeActivity =
        Robolectric.buildActivity(ValmeDexHomeActivity::class.java).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * nextStartedActivity takes the intent off the shadow's queue, so each started activity can be
     * opened once.
     */
    private fun openedPage(from: ValmeDexHomeActivity): KwaiRnActivity =
        Robolectric.buildActivity(KwaiRnActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

    private fun openCreatePage(): KwaiRnActivity {
        val home = home()
        home.findViewById<View>(R.id.valmedex_home_entrance_img_2_video).performClick()
        return openedPage(home)
    }

    @Test
    fun theCreatePageFromTheHomeTabIsFoundThroughTheAppsCallback() {
        val page = openCreatePage()
        assertTrue(callback is KrnManagerImpl)
        // Looking up the page's context id returns this same activity instance.
        assertSame(page, callback.getActivityById(page.contextId))
        // The create entrance passes task_type "1" in the launch params.
        assertEquals("1", callback.getLaunchModel(page.contextId)!!.params["task_type"])
        // The bundle info is looked up from the container's first child, the page's React root
        // view.
        val info = callback.getKrnBundleInfo((page.fragment.requireView() as KrnReactContainerView).getChildAt(0))!!
        assertEquals(create, info.bundleId)
        assertEquals("main", info.componentName)
    }

    @Test
    fun thePageRunsTheInstalledVersionOfItsBundle() {
        // Stored version 5 with no preset version, so the page runs 5.
        KxbManager.instance.storage().bundleDao().putBundle(PlatformType.KDS_REACT, BundleInfo(create, 5))
        val page = openCreatePage()
        assertEquals(5, callback.getKrnContextInfo(page.contextId)!!.versionCode)
        assertEquals(5, callback.getBundleVersionCode(create, JsFramework.REACT))
        // A null bundle id gives -1.
        assertEquals(-1, callback.getBundleVersionCode(null, JsFramework.REACT))
        assertTrue(callback.getAllPreloadBundles().any { it.bundleId == create && it.state == KrnReactInstanceState.READY })
    }

    @Test
    fun aPaymentSheetLinkOpensItsBundleInTheAppsReactView() {
        val home = home()
        ValmeDexNavigator.openReactHome(home)
        val sheet = openedPage(home)
        assertEquals(PageNames.PaymentPage.name, sheet.launchModel.bundleId)
        // The sheet's height arrives as the string "0.617" in the launch params.
        assertEquals("0.617", sheet.launchModel.params["height"])
        val view = sheet.fragment.requireView() as KrnReactContainerView
        assertTrue(callback.isKrnView(view.getChildAt(0)))
        assertTrue(view.getChildAt(0) is KrnReactRootView)
    }

    @Test
    fun anOutdatedBundleOpensOnlyOnceItsDownloadedPatchIsApplied() {
        val dao = KxbManager.instance.storage().bundleDao()
        val repository = KxbManager.instance.getRepository(PlatformType.KDS_REACT)
        // The old and new scripts have 30 lines each and differ only in the last, so the patch
        // stays small.
        val old = "var version = 2;\n".repeat(30).toByteArray()
        val new = ("var version = 2;\n".repeat(29) + "var version = 3;\n").toByteArray()
        dao.putBundle(PlatformType.KDS_REACT, BundleInfo(create, 2))
        // The preset 3 is above the installed 2, so the first launch fails the preset rule.
        dao.putPresetBundle(PlatformType.KDS_REACT, BundleInfo(create, 3))
        val script = File(repository.bundleDir(create).apply { mkdirs() }, "index.android.bundle").apply { writeBytes(old) }

        // the app was shipped with version 3 of the bundle, so the installed 2 is refused
        val refused = openCreatePage()
        assertEquals("check preset min bundle version failed", refused.error)
        // A refused launch gets no fragment, so no React view is built.
        assertNull(refused.fragment)

        // the update to 3 arrives as a binary patch; the next launch applies it and the page opens
        repository.updateDir(create, 3).apply {
            mkdirs()
            // Diff.diff writes a binary patch from the old bytes to the new ones under the
            // script's file name in the update folder.
            File(this, "index.android.bundle").outputStream().use { Diff.diff(old, new, it) }
            // delta.json pairs the script's name with the lowercase hex MD5 of the new bytes.
            val md5 = MessageDigest.getInstance("MD5").digest(new).joinToString("") { "%02x".format(it) }
            File(this, "delta.json").writeText("""[{"name":"index.android.bundle","md5":"$md5"}]""")
        }
        val page = openCreatePage()
        assertNull(page.error)
        assertEquals(3, callback.getKrnContextInfo(page.contextId)!!.versionCode)
        // The installed script file now holds the new bytes, so the patch was applied in place.
        assertArrayEquals(new, script.readBytes())
    }

    @Test
    fun theTitleButtonTellsThePagesScript() {
        val page = openCreatePage()
        page.titleButton.performClick()
        val script = page.krnContext.getReactInstanceManager().getCurrentReactContext()
        // The last event the page's script received is the title button event with the value true.
        assertEquals(listOf(KwaiRnActivity.TITLE_BUTTON_EVENT, true), script.events.last().toList())
    }
}
