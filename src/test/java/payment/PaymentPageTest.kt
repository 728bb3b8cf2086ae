package payment

import analytics.Analytics
import android.widget.TextView
import com.kwai.kds.krn.api.page.KwaiRnActivity
import com.velbeno.gifshow.valmedex.ValmeDexHomeActivity
import jspage.PageScript
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.TestServer
import stubserver.TestServer.waitUntil
import stubserver.ValmedexStubServer
import valmedex.ai.video.chat.R

/**
 * The payment page that a signed-in user opens from the home header's member caption: its purchase reaches the app's Play billing code, which
 * answers that billing is unavailable; the page's payment result makes the app refresh the membership, which the
 * header then shows.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentPageTest {
    @Test
    fun thePaymentPageBuysThroughPlayAndItsResultRefreshesTheMembership() {
        TestServer.start()
        TestServer.signIn()
        val home = Robolectric.buildActivity(ValmeDexHomeActivity::class.java).setup().get()
        val notMember = home.getString(R.string.kl_home_top_not_member)
        check(waitUntil { home.findViewById<TextView>(R.id.valmedex_user_vip_name_text)?.text == notMember }) { "timed out" }
        val caption = home.findViewById<TextView>(R.id.valmedex_user_vip_name_text)
        caption.performClick()
        val page = Robolectric.buildActivity(KwaiRnActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()

        val buy = PageScript.call(page, "payment", "buy", """{"productId":"vip_month","customUUID":"u1","isInApp":false}""")
        check(waitUntil { buy.answers.isNotEmpty() }) { "timed out" }
        assertEquals(listOf("error -1 SERVICE_DISCONNECTED"), buy.answers)

        // (the purchase went through elsewhere: the server's user is a member)
        ValmedexStubServer.setMembership("vip")
        try {
            PageScript.call(page, "payment", "payResult",
                """{"type":"vip","payResult":{"result":1},"payload":{"membershipType":"vip","price":19.99}}""")
            val member = home.getString(R.string.member_caption_vip_long)
            waitUntil { caption.text == member }
            assertEquals(member, caption.text.toString())
            assertTrue(Analytics.events.any { it.name == "purchase_plan" && it.params["revenue"] == "19.99" })
        } finally {
            ValmedexStubServer.setMembership("")
        }
    }
}
