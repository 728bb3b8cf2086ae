package app.download

import android.os.Looper
import com.kwai.framework.model.user.QCurrentUser
import devconfig.HostSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.ValmedexStubServer

/**
 * Membership and profile come only from the server's answers, and only for a logged-in user:
 * a logged-out user stays unpaid whatever the server holds.
 */
@RunWith(RobolectricTestRunner::class)
class MembershipRefreshTest {
    @Before
    fun startServer() {
        HostSettings.setCustomHost(ValmedexStubServer.start())
    }

    // The server stays up: the app's API service, made once per process, keeps its address.
    @After
    fun logOut() {
        QCurrentUser.me().setApiServiceToken("")
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun membershipAndProfileFollowTheServerForALoggedInUserOnly() {
        ValmedexStubServer.setMembership("svip")
        ValmedexUserManager.fetchMemberInfo()
        Thread.sleep(300)
        assertFalse(ValmedexUserManager.isVipActive())

        QCurrentUser.me().setApiServiceToken("token")
        ValmedexUserManager.fetchMemberInfo()
        waitFor { ValmedexUserManager.isVipActive() }
        assertTrue(ValmedexUserManager.isVipActive())

        ValmedexStubServer.setMembership("")
        ValmedexUserManager.fetchMemberInfo()
        waitFor { !ValmedexUserManager.isVipActive() }
        assertFalse(ValmedexUserManager.isVipActive())

        ValmedexUserManager.fetchUserInfo(null)
        waitFor { QCurrentUser.me().name == "me" }
        assertEquals("me", QCurrentUser.me().name)
    }
}
