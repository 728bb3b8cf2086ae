/*
 * Uses Robolectric to check the camera entry. With no activity that answers IMAGE_CAPTURE, there
 * is no intent. Once one is registered, the provider builds an intent carrying a content Uri as
 * "output", the same Uri under "camera_photo_path", and the write-permission flag.
 */
package app.album.support

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The album's camera entry: an image-capture intent that tells the camera app where to write the photo. */
@RunWith(RobolectricTestRunner::class)
class CameraIntentProviderTest {
    @Test
    fun captureIntentOnlyWithACameraApp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val provider = CameraIntentProvider()
        // No resolver is registered for the capture action yet, so the provider has nothing to
        // launch and returns null.
        assertNull(provider.getCameraIntent(activity, "photo", null, null))

        val camera = ResolveInfo()
        camera.activityInfo = ActivityInfo().also { it.packageName = "camera.app"; it.name = "camera.app.Capture" }
        // Registers a fake camera activity with the shadow package manager so that the capture
        // intent resolves.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent("android.media.action.IMAGE_CAPTURE"), camera)

        // blockingGet waits on the Rx source until the intent is built.
        val intent = provider.createCameraIntent(activity, "photo", null, null).blockingGet()!!
        val output = intent.getParcelableExtra<Uri>("output")
        assertNotNull(output)
        assertEquals("content", output!!.scheme)
        assertEquals(output.toString(), intent.getStringExtra("camera_photo_path"))
        // Masks the flags so that only the write-grant bit is checked; other flags may be set too.
        assertEquals(Intent.FLAG_GRANT_WRITE_URI_PERMISSION, intent.flags and Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    }
}
