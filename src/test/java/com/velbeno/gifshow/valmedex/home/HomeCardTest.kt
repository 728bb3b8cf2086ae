package com.velbeno.gifshow.valmedex.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.upload.valmedex.ValmedexApiFactory
import com.kwai.framework.model.user.QCurrentUser
import com.velbeno.gifshow.activity.GifshowActivity
import com.velbeno.gifshow.valmedex.home.list.item.ValmeDexHomeListWorkItemComponent
import com.velbeno.login.util.LoginPageLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.TestServer
import valmedex.ai.video.chat.R

/**
 * A home list card shows its work's author and stars; a guest's tap on its like area opens the
 * sign-in (the login gate), and once signed in the work is starred on the server and the card
 * counts the new star.
 */
@RunWith(RobolectricTestRunner::class)
class HomeCardTest {
    @Test
    fun likeTapStarsTheWorkAndTheCardCountsIt() {
        TestServer.start()
        val work = ValmedexApiFactory.getService()
            .getHomepageByContentType("work_image", "", false, "card-test").blockingFirst().body().list!!
            .first { !it.starred }
        val activity = Robolectric.buildActivity(GifshowActivity::class.java).setup().get()
        val card = ValmeDexHomeListWorkItemComponent(ValmeDexHomeListWorkItemComponent.ViewModel())
        card.createView(activity, null)
        card.bindLifecycleOwner(activity)
        card.bind()
        card.bindItemAt(work, 0)
        val likes = card.getView().findViewById<TextView>(R.id.valmedex_work_item_like_count)
        assertEquals(work.userInfo!!.userName, card.getView().findViewById<TextView>(R.id.valmedex_work_item_user_name).text)
        val before = work.starNum

        assertFalse(QCurrentUser.me().isLogined)
        card.getView().findViewById<View>(R.id.valmedex_request_like_area).performClick()
        val end = System.currentTimeMillis() + 10_000
        while (likes.text != "${before + 1}" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("${before + 1}", likes.text.toString())
        assertEquals("FULLSCREEN_LOGIN", LoginPageLauncher.lastIntent.getStringExtra("login_type"))
        assertTrue(QCurrentUser.me().isLogined)
    }
}
