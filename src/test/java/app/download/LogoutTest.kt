/*
 * Signs a host activity in against the stub server as VIP user "me". It then opens the logout
 * dialog twice, cancelling the first time and confirming the second. After each choice it checks
 * the user, the membership, the stored prefs and tokens, and the number of LogoutEvents posted on
 * RxBus.
 */
package app.download

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import app.prefs.CommonPrefs
import com.kwai.framework.model.user.QCurrentUser
import com.velbeno.gifshow.activity.GifshowActivity
import com.velbeno.gifshow.util.rx.RxBus
import login.LogoutEvent
import loginstore.LoginStorage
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

/**
 * The drawer's logout asks first: cancelling keeps the signed-in member; confirming clears the login
 * (tokens), the profile and the membership and tells the pages once.
 */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    private fun tap(button: Int) {
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        // Idles the main looper so the work posted by the button's click runs before the caller's
        // assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun logoutClearsTheUserOnlyAfterConfirming() {
        TestServer.start()
        val host = Robolectric.buildActivity(GifshowActivity::class.java).setup().get()
        val user = QCurrentUser.me()
        ValmedexStubServer.setMembership("vip")
        // The "vip" membership is served only while signing in and fetching. The finally block
        // resets it even if waitUntil throws, so the stub's state does not carry over into other
        // tests.
        try {
            TestServer.signIn(host)
            ValmedexUserManager.fetchMemberInfo()
            ValmedexUserManager.fetchUserInfo(null)
            // Both fetches are asynchronous, so the test waits until both the membership and the
            // profile name have arrived.
            waitUntil { ValmedexUserManager.isVipActive() && user.name == "me" }
        } finally {
            ValmedexStubServer.setMembership("")
        }
        assertTrue(ValmedexUserManager.isVipActive())
        var logouts = 0
        // Subscribes before the first logout so the counter covers both dialogs.
        val subscription = RxBus.INSTANCE.toObservable(LogoutEvent::class.java).subscribe { logouts++ }

        LogoutHelper.logout(host, true)
        // The negative button cancels: the user must stay logged in, and no event may be posted.
        tap(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(user.isLogined)
        assertEquals(0, logouts)

        LogoutHelper.logout(host, true)
        tap(DialogInterface.BUTTON_POSITIVE)
        assertFalse(user.isLogined)
        assertEquals("", user.name)
        assertFalse(ValmedexUserManager.isVipActive())
        assertEquals("", CommonPrefs.getString("valmedex_vip_show_name", ""))
        assertEquals("", user.passToken)
        assertEquals(0L, LoginStorage.getLastRefreshTime())
        // Exactly one event is expected after confirming; a second post would fail here.
        assertEquals(1, logouts)
        // Disposes the subscription so the counter does not outlive this test.
        subscription.dispose()
    }
}
