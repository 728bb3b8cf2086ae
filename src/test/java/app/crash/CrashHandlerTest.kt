package app.crash

import android.os.Looper
import crashmonitor.CrashMonitor
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/**
 * From the app's start, an uncaught exception goes through the crash monitor, whose listener is the
 * app's CrashHandler (it flushes the scene log), and is then handed on to the handler before it.
 */
@RunWith(RobolectricTestRunner::class)
class CrashHandlerTest {
    companion object {
        private val handedOn = CopyOnWriteArrayList<Throwable>()
        private var outside: Thread.UncaughtExceptionHandler? = null

        // Before the app starts: the handler in place then.
        @BeforeClass
        @JvmStatic
        fun handlerBeforeTheStart() {
            outside = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler { _, error -> handedOn.add(error) }
        }

        @AfterClass
        @JvmStatic
        fun restore() {
            Thread.setDefaultUncaughtExceptionHandler(outside)
        }
    }

    @Test
    fun aCrashGoesThroughTheAppsCrashHandlerToTheHandlerBeforeTheStart() {
        // The start's posted work runs (as on a device), e.g. the process observer of AppLifecycleManager.
        shadowOf(Looper.getMainLooper()).idle()
        val crash = IllegalStateException("crash")
        Thread { throw crash }.apply { start(); join() }
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashMonitor)
        assertEquals(listOf(crash), handedOn)
    }
}
