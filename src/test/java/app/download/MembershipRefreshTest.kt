package app.download

import analytics.Analytics
import android.os.Looper
import app.prefs.CommonPrefs
import com.velbeno.gifshow.util.rx.RxBus
import com.velbeno.gifshow.valmedex.common.event.ValmeDexPayResult
import com.velbeno.gifshow.valmedex.common.event.ValmeDexRechargePointEvent
import com.kwai.framework.model.user.QCurrentUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.TestServer
import stubserver.TestServer.waitUntil
import stubserver.ValmedexStubServer

/**
 * Membership and profile come only from the server's answers, and only for a logged-in user:
 * a logged-out user stays unpaid whatever the server holds. A paid points recharge adds its gift
 * points at once and is tracked; an unpaid one changes nothing.
 */
@RunWith(RobolectricTestRunner::class)
class MembershipRefreshTest {
    @Before
    fun startServer() {
        TestServer.start()
    }

    @Test
    fun membershipAndProfileFollowTheServerForALoggedInUserOnly() {
        ValmedexStubServer.setMembership("svip")
        ValmedexUserManager.fetchMemberInfo()
        Thread.sleep(300)
        assertFalse(ValmedexUserManager.isVipActive())

        TestServer.signIn()
        ValmedexUserManager.fetchMemberInfo()
        waitUntil { ValmedexUserManager.isVipActive() }
        assertTrue(ValmedexUserManager.isVipActive())

        ValmedexStubServer.setMembership("")
        ValmedexUserManager.fetchMemberInfo()
        waitUntil { !ValmedexUserManager.isVipActive() }
        assertFalse(ValmedexUserManager.isVipActive())

        ValmedexUserManager.fetchUserInfo(null)
        waitUntil { QCurrentUser.me().name == "me" }
        assertEquals("me", QCurrentUser.me().name)
    }

    @Test
    fun onlyAPaidPointsRechargeAddsItsGiftPoints() {
        ValmedexUserManager.getUserPointText() // the manager's bus handlers subscribe on first use
        val before = CommonPrefs.getInt("valmedex_user_point", 0)
        val payload = ValmeDexRechargePointEvent.Payload(250, "2.99")

        RxBus.INSTANCE.post(ValmeDexRechargePointEvent(ValmeDexPayResult(0), payload))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before, CommonPrefs.getInt("valmedex_user_point", 0))

        RxBus.INSTANCE.post(ValmeDexRechargePointEvent(ValmeDexPayResult(1), payload))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before + 250, CommonPrefs.getInt("valmedex_user_point", 0))
        assertTrue(Analytics.events.any { it.name == "purchase_credit" && it.params["revenue"] == "2.99" })
    }
}
