package com.velbeno.login.util

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import anonymous.AnonymousStore
import com.kwai.framework.model.user.QCurrentUser
import com.velbeno.gifshow.activity.GifshowActivity
import loginstore.LoginStorage
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.TestServer

/**
 * The app fetches a visitor token when it starts, and refreshes a signed-in user's tokens when the
 * app comes to the foreground once the last refresh is 30 days old.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTokenRefresherTest {
    companion object {
        // Before the app starts, so that its start finds the server.
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theAppStartFetchesAVisitorToken() {
        val before = AnonymousStore.prefs.getString("anonymous_kuaishou_api_visitor_st", "")
        waitFor { AnonymousStore.prefs.getString("anonymous_kuaishou_api_visitor_st", "") != before }
        val token = AnonymousStore.prefs.getString("anonymous_kuaishou_api_visitor_st", "")!!
        assertTrue(token, token.startsWith("visitor-"))
    }

    @Test
    fun aMonthOldLoginIsRefreshedWhenTheAppComesToTheForeground() {
        TestServer.signIn(Robolectric.buildActivity(GifshowActivity::class.java).setup().get())
        val signedIn = QCurrentUser.me().passToken
        LoginStorage.setLastRefreshTime(System.currentTimeMillis() - 31L * 24 * 3600 * 1000)

        // The app goes to the background and comes back.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        waitFor { QCurrentUser.me().passToken != signedIn && System.currentTimeMillis() - LoginStorage.getLastRefreshTime() < 60_000 }
        assertNotEquals(signedIn, QCurrentUser.me().passToken)
        assertTrue(System.currentTimeMillis() - LoginStorage.getLastRefreshTime() < 60_000)
    }
}
