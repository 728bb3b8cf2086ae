package com.velbeno.gifshow.valmedex.home

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.download.ValmedexUserManager
import app.upload.valmedex.ValmedexApiFactory
import com.kwai.framework.model.user.QCurrentUser
import com.velbeno.gifshow.valmedex.ValmeDexHomeActivity
import com.velbeno.gifshow.valmedex.home.list.ValmeDexHomeListFragment
import com.velbeno.gifshow.valmedex.home.setting.ValmeDexSlideSettingFragment
import com.velbeno.gifshow.valmedex.home.list.ValmeDexHomeListViewModel
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import com.velbeno.login.util.LoginPageLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubserver.TestServer
import stubserver.TestServer.waitUntil
import stubserver.ValmedexStubServer
import valmedex.ai.video.chat.R

/**
 * From the launcher, as a guest: a home list card shows its work's author and stars; a tap on its
 * like area opens the sign-in (the login gate), and once signed in the work is starred on the server
 * and the card counts the new star. The Me tab then shows the user's profile and membership, and the
 * drawer's logout makes the user a guest again (the drawer's user card shows no one).
 */
@RunWith(RobolectricTestRunner::class)
class HomeCardTest {
    @Test
    fun aGuestStarsACardAfterSigningInSeesTheProfileAndLogsOut() {
        TestServer.start()
        val activity = Robolectric.buildActivity(ValmeDexHomeActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.findFragmentByTag("ValmeDexHomeTabFragment") as ValmeDexHomeTabFragment
        lateinit var recycler: RecyclerView
        lateinit var items: List<ValmeDexSkitWorkMixData>
        // the first card shown of a work the user hasn't starred
        var position = -1
        waitUntil {
            val list = home.childFragmentManager.fragments.firstOrNull() as? ValmeDexHomeListFragment
            list?.view?.let { view ->
                recycler = view.findViewById(R.id.id_recycle_view)
                items = (list.currentPage()!!.model() as ValmeDexHomeListViewModel).recycleViewModel.dataList
                position = items.indices.firstOrNull {
                    !items[it].isSkit() && !items[it].starred && recycler.findViewHolderForAdapterPosition(it) != null
                } ?: -1
            }
            position >= 0
        }
        val work = items[position]
        val card = recycler.findViewHolderForAdapterPosition(position)!!.itemView
        val likes = card.findViewById<TextView>(R.id.valmedex_work_item_like_count)
        assertEquals(work.userInfo!!.userName, card.findViewById<TextView>(R.id.valmedex_work_item_user_name).text)
        val before = work.starNum

        assertFalse(QCurrentUser.me().isLogined)
        card.findViewById<View>(R.id.valmedex_request_like_area).performClick()
        waitUntil { likes.text == "${before + 1}" }
        assertEquals("${before + 1}", likes.text.toString())
        assertEquals("FULLSCREEN_LOGIN", LoginPageLauncher.lastIntent.getStringExtra("login_type"))
        assertTrue(QCurrentUser.me().isLogined)
        assertTrue(ValmedexApiFactory.getService().queryWork(work.workId).blockingFirst().body().data!!.starred)

        // (the server's user is a member while the Me tab is open)
        ValmedexStubServer.setMembership("vip")
        try {
            activity.findViewById<View>(R.id.valmedex_home_click_area_me).performClick()
            val me = activity.supportFragmentManager.findFragmentByTag("ValmeDexMyFragment")!!
            val member = activity.getString(R.string.valmedex_member_active)
            // the profile and the membership come in two answers, in either order
            waitUntil { me.view?.findViewById<TextView>(R.id.valmedex_member_state)?.text == member
                && me.requireView().findViewById<TextView>(R.id.valmedex_user_name).text.toString() == "me" }
            assertEquals("me", me.requireView().findViewById<TextView>(R.id.valmedex_user_name).text.toString())
            assertEquals(member, me.requireView().findViewById<TextView>(R.id.valmedex_member_state).text.toString())
        } finally {
            ValmedexStubServer.setMembership("")
        }

        activity.findViewById<View>(R.id.valmedex_btn_setting).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.valmedex_setting_btn_logout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(QCurrentUser.me().isLogined)
        assertFalse(ValmedexUserManager.isVipActive())
        val drawer = activity.supportFragmentManager.fragments.single { it is ValmeDexSlideSettingFragment }
        assertEquals("", drawer.requireView().findViewById<TextView>(R.id.valmedex_user_name).text.toString())
    }
}
