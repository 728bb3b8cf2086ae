package com.velbeno.login.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import anonymous.AnonymousStore
import anonymousrefresh.RefreshState
import com.kwai.framework.model.user.QCurrentUser
import loginstore.LoginStorage
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.TestServer
import stubserver.TestServer.waitUntil

/**
 * The app fetches a visitor token when it starts and refreshes it when the app comes to the foreground
 * once the server's refresh time has passed; a signed-in user's tokens are refreshed there once the
 * last refresh is 30 days old.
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

    private fun visitorToken() = AnonymousStore.prefs.getString("anonymous_kuaishou_api_visitor_st", "")!!

    private fun comeToTheForeground() {
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    @Test
    fun theAppStartFetchesAVisitorTokenAndTheForegroundRefreshesItOnceDue() {
        val before = visitorToken()
        waitUntil { visitorToken() != before }
        val fetched = visitorToken()
        assertTrue(fetched, fetched.startsWith("visitor-"))

        comeToTheForeground()
        waitUntil { RefreshState.instance?.token == fetched }
        // An hour on, the refresh time the server gave has passed.
        RefreshState.instance!!.expireTime = System.currentTimeMillis() - 1
        comeToTheForeground()
        waitUntil { visitorToken() != fetched }
        assertNotEquals(fetched, visitorToken())
        assertTrue(visitorToken(), visitorToken().startsWith("visitor-"))
    }

    @Test
    fun aMonthOldLoginIsRefreshedWhenTheAppComesToTheForeground() {
        TestServer.signIn()
        val signedIn = QCurrentUser.me().passToken
        LoginStorage.setLastRefreshTime(System.currentTimeMillis() - 31L * 24 * 3600 * 1000)

        comeToTheForeground()
        waitUntil { QCurrentUser.me().passToken != signedIn && System.currentTimeMillis() - LoginStorage.getLastRefreshTime() < 60_000 }
        assertNotEquals(signedIn, QCurrentUser.me().passToken)
        assertTrue(System.currentTimeMillis() - LoginStorage.getLastRefreshTime() < 60_000)
    }
}
