/*
 * Checks the home header's creating card against the shared test server. A text-to-image task is
 * submitted through the app's API first, so the server already holds a task in creation when the
 * card is built on a real activity and bound. The test waits for the card to become visible, then
 * checks its text. Before the click, it subscribes to the RxBus page events so the click's event
 * is caught.
 */
package valmedex.home.ui

import android.view.View
import app.upload.valmedex.ValmedexApiFactory
import app.valmedex.model.ModelTaskSpec
import com.google.gson.Gson
import com.velbeno.gifshow.activity.GifshowActivity
import com.velbeno.gifshow.util.rx.RxBus
import com.velbeno.gifshow.valmedex.common.event.ValmeDexMainPageEvent
import com.velbeno.gifshow.valmedex.model.ValmeDexTaskType
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.TestServer
import stubserver.TestServer.waitUntil

/**
 * The "creating" notice of the home header shows the server's count of the user's tasks in
 * creation; a tap on it asks for the Assets tab.
 */
@RunWith(RobolectricTestRunner::class)
class CreatingInfoCardTest {
    @Test
    fun noticeShowsTheTasksInCreationAndATapAsksForAssets() {
        // start also sets the app's host to the server, so the API call below and the card reach
        // the same server.
        TestServer.start()
        val spec = ModelTaskSpec().apply { type = ValmeDexTaskType.TXT_2_IMG.value }
        // Only completion is awaited here; the reply itself is not used.
        ValmedexApiFactory.getService()
            .submitTask(RequestBody.create(MediaType.parse("application/json"), Gson().toJson(spec))).blockingFirst()
        val activity = Robolectric.buildActivity(GifshowActivity::class.java).setup().get()
        val card = CreatingInfoView(CreatingInfoView.CreatingInfoData())
        card.createView(activity, null)
        card.bindLifecycleOwner(activity)
        card.bind()
        // waitUntil runs the main looper and sleeps 20 ms per round, for up to 10 s. Its result is
        // not asserted, so a timeout shows up as a failure of the text check below.
        waitUntil { card.getView().visibility == View.VISIBLE }
        assertTrue(card.notifyText.text.endsWith("works in creation"))

        // Subscribing before the click lets the TestObserver catch the event; single() fails if
        // more than one page event arrives.
        val pages = RxBus.INSTANCE.toObservable(ValmeDexMainPageEvent::class.java).test()
        card.getView().performClick()
        assertEquals(ValmeDexMainPageEvent.PageType.ASSETS, pages.awaitCount(1).values().single().pageType)
    }
}
