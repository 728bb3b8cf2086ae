/*
 * Calls the platform bridge through PageScript from a running activity and checks the dialog it
 * shows and the answers sent back to the page. Each call returns a handle whose answers list fills
 * when the bridge replies. The dialog test waits for the shown dialog, presses a button, idles the
 * looper and then reads the single answer. Native graphics mode lets the icon fetched from the
 * stub server decode into a bitmap with a real width.
 */
package com.kwai.bridge.common

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.widget.ImageView
import com.kwai.kds.krn.api.page.KwaiRnActivity
import com.velbeno.gifshow.activity.GifshowActivity
import jspage.PageScript
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.TestServer
import stubserver.TestServer.waitUntil

/** The platform bridge as a page's script calls it: a dialog with its icon, and links. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlatformBridgeTest {

    private fun shownDialog(): AlertDialog {
        // The dialog is shown asynchronously, so the helper polls until the latest dialog is
        // showing and fails with "timed out" otherwise.
        check(waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }) { "timed out" }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun press(dialog: AlertDialog, button: Int) {
        dialog.getButton(button).performClick()
        // Idling the main looper lets the click handling deliver its answer before the test reads
        // it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPageShowsADialogWithItsIconAndHearsTheButton() {
        val page = Robolectric.buildActivity(GifshowActivity::class.java).setup().get()

        val plain = PageScript.call(page, "platform", "showDialog",
            """{"title":"Delete?","content":"The work goes away.","positiveText":"Delete","negativeText":"Keep"}""")
        var dialog = shownDialog()
        // When the request has no icon, the dialog's icon view holds a GradientDrawable rather
        // than a bitmap.
        assertTrue(dialog.findViewById<ImageView>(android.R.id.icon).drawable is GradientDrawable)
        assertEquals("Keep", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
        press(dialog, DialogInterface.BUTTON_POSITIVE)
        assertEquals("positive", JSONObject(plain.answers.single()).getString("button"))

        // Clearing the first dialog keeps shownDialog from returning it again.
        ShadowDialog.reset()
        val icon = TestServer.start() + "files/dialog-icon.png"
        val withIcon = PageScript.call(page, "platform", "showDialog",
            """{"icon":"$icon","title":"Share?","positiveText":"Share","negativeText":"Not now"}""")
        dialog = shownDialog()
        val drawable = dialog.findViewById<ImageView>(android.R.id.icon).drawable as BitmapDrawable
        // The icon served by the stub server is 16 pixels wide.
        assertEquals(16, drawable.bitmap.width)
        press(dialog, DialogInterface.BUTTON_NEGATIVE)
        assertEquals("negative", JSONObject(withIcon.answers.single()).getString("button"))
    }

    @Test
    fun aPageLoadsALinkAndMayCloseItself() {
        val page = Robolectric.buildActivity(GifshowActivity::class.java).setup().get()

        // An empty url is rejected with success false, and the page stays open even though
        // exitCurrentPage is true.
        val none = PageScript.call(page, "platform", "loadUri", """{"url":"","exitCurrentPage":true}""")
        assertFalse(JSONObject(none.answers.single()).getBoolean("success"))
        assertFalse(page.isFinishing)

        val link = "kwai://kds/react/bottom_sheet?bundleId=ValmeDexReportsOversea&componentName=main&workId=7"
        val loaded = PageScript.call(page, "platform", "loadUri", """{"url":"$link","exitCurrentPage":true}""")
        assertTrue(JSONObject(loaded.answers.single()).getBoolean("success"))
        // A bottom sheet link of this form starts the React Native activity, and with
        // exitCurrentPage true it finishes the calling page.
        assertEquals(KwaiRnActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertTrue(page.isFinishing)
    }
}
