package app.download

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import com.velbeno.gifshow.activity.GifshowActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubserver.TestServer
import stubserver.TestServer.waitUntil
import stubserver.ValmedexStubServer
import valmedex.ai.video.chat.R

/**
 * After a sign-in the server is told of the login, then the phone binding is checked: an account
 * without a phone number is prompted to bind one, on the page the login opened over.
 */
@RunWith(RobolectricTestRunner::class)
class SignInFollowUpTest {
    @Test
    fun anAccountWithoutAPhoneIsPromptedToBindOne() {
        TestServer.start()
        val host = Robolectric.buildActivity(GifshowActivity::class.java).setup().get()
        ValmedexStubServer.setMobile("")
        try {
            TestServer.signIn(host)
            waitUntil { ShadowAlertDialog.getLatestDialog() != null }
        } finally {
            ValmedexStubServer.setMobile("5550100")
        }
        val prompt = ShadowAlertDialog.getLatestDialog() as AlertDialog
        assertTrue(prompt.isShowing)
        assertEquals("Bind a phone number to keep this account safe", shadowOf(prompt).title)
        assertEquals(host.getString(R.string.account_cancel_bind_phone), shadowOf(prompt).message)

        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(prompt.isShowing)
    }
}
