package app.service

import app.store.StoreService
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.AppStorage
import uri.UriHandler

/** The IOC keys the app looks services up by give what their callers cast to, one instance per key. */
@RunWith(RobolectricTestRunner::class)
class ServiceLocatorTest {
    @Test
    fun keysGiveTheServicesTheirCallersCastTo() {
        assertTrue(ServiceLocator.get(1725753642) is UriHandler)
        val storage = ServiceLocator.get(-1504323719)
        assertTrue(storage is AppStorage && storage is StoreService)
        assertSame(storage, ServiceLocator.locate(-1504323719))
        assertNull(ServiceLocator.get(12345))
    }
}
