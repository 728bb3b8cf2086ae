/*
 * Uploads a small temporary file to the stub server, then maps the returned token through the URL
 * mapper and the token extractor. It checks the verified status and that the resource URL serves
 * the same bytes. Once the file is deleted, a second upload is expected to end in an error.
 */
package app.upload.valmedex

import app.valmedex.model.UploadTokenData
import io.reactivex.Observable
import java.io.File
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.TestServer

/**
 * A video is uploaded with a token the server issues; the verified token then names the uploaded
 * resource. Without the file the upload fails.
 */
@RunWith(RobolectricTestRunner::class)
class VideoUploadTest {
    @Test
    fun aVideoIsUploadedAndVerified() {
        TestServer.start()
        val video = File.createTempFile("clip", ".mp4").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }

        // blockingFirst waits for the first value the upload source emits, which is the token.
        val token = Observable.create(FileUploadSource<Any>(video.path)).blockingFirst()
        @Suppress("UNCHECKED_CAST")
        val verified = (FileUrlMapper.apply(token) as Observable<netmodel.Response<*>>)
            .map(TokenDataExtractor).blockingFirst() as UploadTokenData
        assertEquals(1, verified.status)
        assertArrayEquals(video.readBytes(), URL(verified.resourceUrl).readBytes())

        video.delete()
        val failed = Observable.create(FileUploadSource<Any>(video.path)).materialize().blockingFirst()
        assertEquals(true, failed.isOnError)
    }
}
