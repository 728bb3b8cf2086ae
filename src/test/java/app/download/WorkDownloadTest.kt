/*
 * Runs the download chain against TestServer. The API's download answer is unwrapped,
 * CndFileResolver turns it into a local file, and FileSaver writes that file to the media store.
 * The test captures the media store's output stream and checks both failure cases.
 */
package app.download

import android.net.Uri
import android.provider.MediaStore
import app.upload.valmedex.ValmedexApiFactory
import app.valmedex.model.DownloadUrlResult
import com.velbeno.gifshow.activity.GifshowActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rx.error.ResultUnwrapper
import stubserver.TestServer

/**
 * A work's download answer is fetched into the download folder and saved: media go to the
 * gallery (the media store); a failed answer or a missing file is no save.
 */
@RunWith(RobolectricTestRunner::class)
class WorkDownloadTest {
    @Test
    fun aWorkIsFetchedAndSaved() {
        TestServer.start()
        val activity = Robolectric.buildActivity(GifshowActivity::class.java).setup().get()
        // ResultUnwrapper strips the reply envelope, and blockingFirst waits for the answer.
        val answer = ValmedexApiFactory.getService().getBatchDownloadInfoSimple("1004", true)
            .map(ResultUnwrapper()).blockingFirst()

        val file = CndFileResolver.apply(answer)!!
        assertTrue(file.length() > 0)
        val gallery = java.io.ByteArrayOutputStream()
        shadowOf(activity.application.contentResolver)
            .registerOutputStream(Uri.parse("${MediaStore.Video.Media.EXTERNAL_CONTENT_URI}/1"), gallery)
        assertTrue(FileSaver("MP4", activity).apply(file))
        // Equal lengths show that the whole file was written to the gallery stream.
        assertEquals(file.length(), gallery.size().toLong())

        // An empty result gives null rather than throwing.
        assertNull(CndFileResolver.apply(DownloadUrlResult()))
        file.delete()
        // With the file deleted, FileSaver reports false instead of throwing.
        assertFalse(FileSaver("MP4", activity).apply(file))
    }
}
