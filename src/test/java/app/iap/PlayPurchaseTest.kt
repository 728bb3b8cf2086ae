package app.iap

import android.app.Activity
import billing.BillingError
import billing.BillingTracker
import billing.ProductLaunchInfo
import java.lang.ref.WeakReference
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Without Play Billing a purchase stops before any product is asked for, and the payment page
 * hears why; pending purchases can't be checked either.
 */
@RunWith(RobolectricTestRunner::class)
class PlayPurchaseTest {
    @Test
    fun aPurchaseStopsWhenBillingIsUnavailable() = runBlocking {
        val heard = ArrayList<String>()
        val helper = GoogleIapHelper.getInstance()
        helper.listener = object : BillingTracker {
            override fun onSuccess() { heard.add("success") }
            override fun onCancel() { heard.add("cancel") }
            override fun onError(code: Int) { heard.add("error $code") }
            override fun onError(code: Int, message: String, error: BillingError) { heard.add("error $code") }
            override fun track(code: Int, message: String) { heard.add("$code $message") }
        }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        QueryAndLaunchContinuation(helper, ProductLaunchInfo("vip_month", "u1", false), WeakReference(activity)).run()
        helper.checkAndConsumePurchase()

        assertEquals(listOf("-1 SERVICE_DISCONNECTED", "error 6"), heard)
    }
}
