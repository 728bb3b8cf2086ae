package app.download

import com.velbeno.gifshow.activity.GifshowActivity
import com.velbeno.gifshow.fragment.ProgressFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * A saved video tells the user it is in the album; a failed save asks to retry; either way the
 * work can be downloaded again.
 */
@RunWith(RobolectricTestRunner::class)
class SaveResultTest {
    @Test
    fun theSaveIsReportedAndTheWorkFreed() {
        val activity = Robolectric.buildActivity(GifshowActivity::class.java).setup().get()
        ValmeDexWorkActions.downloadingIds.add("7")
        SaveResultConsumer(ProgressFragment(), "MP4", activity, "7").accept(true)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("Saved to your album", ShadowToast.getTextOfLatestToast())
        assertFalse(ValmeDexWorkActions.downloadingIds.contains("7"))

        SaveResultConsumer(ProgressFragment(), "MP4", activity, "7").accept(false)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("Download failed, please try again", ShadowToast.getTextOfLatestToast())
    }
}
