package app.download

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import app.prefs.CommonPrefs
import com.kwai.framework.model.user.QCurrentUser
import com.velbeno.gifshow.activity.GifshowActivity
import com.velbeno.gifshow.util.rx.RxBus
import login.LogoutEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The drawer's logout asks first: cancelling keeps the user; confirming clears the login, the
 * profile and the membership and tells the pages once.
 */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    private fun tap(button: Int) {
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun logoutClearsTheUserOnlyAfterConfirming() {
        val host = Robolectric.buildActivity(GifshowActivity::class.java).setup().get()
        val user = QCurrentUser.me()
        user.setApiServiceToken("token")
        user.setName("Ann")
        CommonPrefs.putString("valmedex_vip_type", "vip")
        var logouts = 0
        val subscription = RxBus.INSTANCE.toObservable(LogoutEvent::class.java).subscribe { logouts++ }

        LogoutHelper.logout(host, true)
        tap(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(user.isLogined)
        assertEquals(0, logouts)

        LogoutHelper.logout(host, true)
        tap(DialogInterface.BUTTON_POSITIVE)
        assertFalse(user.isLogined)
        assertEquals("", user.name)
        assertFalse(ValmedexUserManager.isVipActive())
        assertEquals(1, logouts)
        subscription.dispose()
    }
}
