/*
 * Tests the 401 retry in SuspendExecutor.executeCall. The API server is a local MockWebServer,
 * while the token refresh goes to TestServer with a signed-in user. Each test queues the API
 * server's replies in order and then reads its request count, so the count shows whether a retry
 * was sent. The first test checks the retry's data and the changed pass token. The second makes
 * the refresh fail and follows the alert on the main looper to the login event it posts.
 */
package app.download

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.upload.valmedex.ValmedexApi
import app.upload.valmedex.ValmedexApiFactory
import com.kwai.framework.model.user.QCurrentUser
import com.velbeno.gifshow.util.rx.RxBus
import devconfig.HostSettings
import login.LoginEvent
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.TestServer
import stubserver.ValmedexStubServer
import java.net.InetAddress

/**
 * A call the server refuses with 401 is run again once the pass token has been refreshed; when the
 * server refuses the refresh too, the user is told so and signs in again from that alert.
 */
@RunWith(RobolectricTestRunner::class)
class SuspendExecutorTest {
    private val server = MockWebServer()
    private lateinit var api: ValmedexApi

    @Before
    fun start() {
        // Port 0 lets the system pick a free port, and the loopback address keeps the server on
        // this machine.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        // Set before the API instance is created on the next line, so that instance's calls reach
        // this server.
        HostSettings.setCustomHost(server.url("/").toString())
        api = ValmedexApiFactory().newInstance() as ValmedexApi
        // The token refresh goes to the server stand-in, as the signed-in user.
        TestServer.start()
        TestServer.signIn()
    }

    @After
    fun stop() {
        server.shutdown()
        // Null clears the custom host, so later tests use the default host again.
        HostSettings.setCustomHost(null)
    }

    @Test
    fun callRefusedWith401ReturnsTheRetrysDataAfterTheTokenRefresh() {
        val signedIn = QCurrentUser.me().passToken
        // Replies are served in queue order: the first call gets 401, and the retry after the
        // refresh gets the 200 envelope.
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setBody("""{"status":200,"message":"shared"}"""))

        val data = SuspendExecutor.executeCall(api.shareWork("work", "7"))

        assertEquals("shared", data.message)
        // The refused call and its retry make two requests. The refresh goes to TestServer, so it
        // is not counted here.
        assertEquals(2, server.requestCount)
        assertNotEquals(signedIn, QCurrentUser.me().passToken)
    }

    @Test
    fun aRefusedTokenRefreshAlertsTheUserWhoSignsInAgainFromTheAlert() {
        // Only one reply is queued, and the count of 1 checked below shows that no retry followed
        // the failed refresh.
        server.enqueue(MockResponse().setResponseCode(401))
        // The server stand-in now serves another account, so it refuses this login's pass token.
        ValmedexStubServer.signInAs(2)
        val data = try {
            SuspendExecutor.executeCall(api.shareWork("work", "7"))
        } finally {
            // Restored in finally, so the shared server serves user 1 to later tests even when
            // executeCall throws.
            ValmedexStubServer.signInAs(1)
        }
        assertNull(data)
        assertEquals(1, server.requestCount)

        // Runs the main looper's posted tasks before looking for the alert.
        shadowOf(Looper.getMainLooper()).idle()
        val alert = ShadowDialog.getLatestDialog()
        assertTrue(alert.isShowing)
        var logins = 0
        // Counts LoginEvent posts on RxBus during the click. The subscription is disposed
        // afterwards so it does not outlive the test.
        val subscription = RxBus.INSTANCE.toObservable(LoginEvent::class.java).subscribe { logins++ }
        views(alert.window!!.decorView).first { it is TextView && it.text.toString() == "Sign in again" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        subscription.dispose()

        assertFalse(alert.isShowing)
        assertEquals(1, logins)
    }

    /**
     * Depth-first list of a view and all its descendants, parents before children. A view that is
     * not a ViewGroup gives a one-item list.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
