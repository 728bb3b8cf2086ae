/*
 * Builds ValmedexApi through the app's Retrofit setup and points it at a local MockWebServer. Each
 * test queues replies and checks the server's request count. The count accumulates within a test,
 * so the second test's 2 and then 3 include its earlier call. The network-down test clears the
 * active network through the shadow ConnectivityManager before calling.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import app.upload.valmedex.ValmedexApi
import app.upload.valmedex.ValmedexApiFactory
import appenv.AppContextHolder
import com.velbeno.retrofit.model.RetrofitException
import devconfig.HostSettings
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rx.error.ResultUnwrapper
import java.net.InetAddress

/** Calls of the app's API through its own Retrofit setup: the reply envelope, and which failures are retried. */
@RunWith(RobolectricTestRunner::class)
class ApiCallTest {
    private val server = MockWebServer()
    private lateinit var api: ValmedexApi

    @Before
    fun start() {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        HostSettings.setCustomHost(server.url("/").toString())
        api = ValmedexApiFactory().newInstance() as ValmedexApi
    }

    @After
    fun stop() {
        server.shutdown()
        HostSettings.setCustomHost(null)
    }

    @Test
    fun replyIsUnwrappedToTheServersAnswerEvenARefusal() {
        // An HTTP 200 whose body carries status 401. Unwrapping yields that envelope instead of an
        // error.
        server.enqueue(MockResponse().setBody("""{"status":401,"message":"login first"}"""))
        val reply = api.getUserInfo().map(ResultUnwrapper()).blockingFirst()
        assertFalse(reply.isSuccess())
        assertEquals("login first", reply.message)
    }

    @Test
    fun callWithoutReplyIsRetriedButAnHttpErrorIsNot() {
        // The first connection drops before any reply, and the retry gets status 200 with data 3.
        // A count of 2 means exactly one retry.
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        server.enqueue(MockResponse().setBody("""{"status":200,"data":3}"""))
        assertEquals(3, api.getUnreadLetters().blockingFirst().body().count)
        assertEquals(2, server.requestCount)

        // A 500 is not retried: the count rises by one, from 2 to 3, and the error keeps the HTTP
        // code.
        server.enqueue(MockResponse().setResponseCode(500))
        val error = assertThrows(RetrofitException::class.java) { api.getUnreadLetters().blockingFirst() }
        assertEquals(500, error.mResponseCode)
        assertEquals(3, server.requestCount)
    }

    @Test
    fun retryFailsWithoutCallingWhenTheNetworkIsDown() {
        val connectivity = AppContextHolder.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE)
        // With no active network info, the retry sees no connection.
        shadowOf(connectivity as ConnectivityManager).setActiveNetworkInfo(null)
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        val error = assertThrows(RetrofitException::class.java) { api.getUnreadLetters().blockingFirst() }
        assertEquals("Network disconnected", error.cause!!.message)
        // One request: the first attempt reached the server, but no retry was sent.
        assertEquals(1, server.requestCount)
    }
}
