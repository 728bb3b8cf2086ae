package app.download

import app.upload.valmedex.ValmedexApi
import app.upload.valmedex.ValmedexApiFactory
import com.kwai.framework.model.user.QCurrentUser
import com.velbeno.gifshow.activity.GifshowActivity
import devconfig.HostSettings
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.TestServer
import java.net.InetAddress

/** A call the server refuses with 401 is run again once the pass token has been refreshed. */
@RunWith(RobolectricTestRunner::class)
class SuspendExecutorTest {
    private val server = MockWebServer()

    @After
    fun stop() {
        server.shutdown()
    }

    @Test
    fun callRefusedWith401ReturnsTheRetrysDataAfterTheTokenRefresh() {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        HostSettings.setCustomHost(server.url("/").toString())
        val api = ValmedexApiFactory().newInstance() as ValmedexApi
        // The token refresh goes to the server stand-in, as the signed-in user.
        TestServer.start()
        TestServer.signIn(Robolectric.buildActivity(GifshowActivity::class.java).setup().get())
        val signedIn = QCurrentUser.me().passToken
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setBody("""{"status":200,"message":"shared"}"""))

        val data = SuspendExecutor.executeCall(api.shareWork("work", "7"))

        assertEquals("shared", data.message)
        assertEquals(2, server.requestCount)
        assertNotEquals(signedIn, QCurrentUser.me().passToken)
    }
}
