package app.download

import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import app.valmedex.model.ValmedexWork
import com.velbeno.gifshow.activity.GifshowActivity
import com.velbeno.gifshow.valmedex.detail.DownloadRunnable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.TestServer
import stubserver.TestServer.waitUntil
import stubserver.ValmedexStubServer

/**
 * A download from the detail page holds a progress dialog and marks the work busy, so a second
 * tap only tells it is downloading; a saved video is put in the gallery (the media store's videos,
 * in the app's folder) and tells the user it is in the album, a refused
 * download tells of the error, and either way the dialog closes and the work is freed.
 */
@RunWith(RobolectricTestRunner::class)
class SaveResultTest {
    @Test
    fun theSaveIsReportedAndTheWorkFreed() {
        TestServer.start()
        ValmedexStubServer.setMembership("")
        val activity = Robolectric.buildActivity(GifshowActivity::class.java).setup().get()
        val work = ValmedexWork().apply { workId = 1004 }
        val gallery = java.io.ByteArrayOutputStream()
        val resolver = shadowOf(activity.application.contentResolver)
        resolver.registerOutputStream(Uri.parse("${MediaStore.Video.Media.EXTERNAL_CONTENT_URI}/1"), gallery)

        DownloadRunnable(activity, work, "MP4", false).run()
        activity.supportFragmentManager.executePendingTransactions()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("runner"))
        assertTrue(ValmeDexWorkActions.downloadingIds.contains("1004"))
        DownloadRunnable(activity, work, "MP4", false).run()
        assertEquals("This work is already downloading", ShadowToast.getTextOfLatestToast())
        waitForFreed(activity)
        assertEquals("Saved to your album", ShadowToast.getTextOfLatestToast())
        val row = resolver.insertStatements.single().contentValues
        assertEquals("Movies/Valmedex", row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertEquals("video/mp4", row.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        assertTrue(gallery.size() > 0)

        DownloadRunnable(activity, work, "MP4", true).run()
        activity.supportFragmentManager.executePendingTransactions()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("runner"))
        waitForFreed(activity)
        assertEquals("Network error, please check your connection", ShadowToast.getTextOfLatestToast())
    }

    private fun waitForFreed(activity: GifshowActivity) {
        waitUntil { !ValmeDexWorkActions.downloadingIds.contains("1004") }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ValmeDexWorkActions.downloadingIds.contains("1004"))
        assertNull(activity.supportFragmentManager.findFragmentByTag("runner"))
    }
}
