/*
 * Drives the post bridge through PageScript.call, which passes a method name and JSON params to
 * the bridge on an activity and collects its answers as strings. The pick-and-crop test plays the
 * camera and crop screens itself: it feeds a JPEG through the shadow content resolver and passes
 * each result back with receiveResult. The upload test checks the refusal of an empty image list,
 * then polls TestServer for the uploaded bytes. GraphicsMode NATIVE gives real bitmaps, so encoded
 * and decoded sizes can be checked.
 */
package app.post.bridge

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.TextView
import com.kwai.kds.krn.api.page.KwaiRnActivity
import com.feature.post.bridge.ImagePicker
import com.velbeno.gifshow.activity.GifshowActivity
import com.velbeno.gifshow.albumwrapper.js.JSImageCropActivity
import com.velbeno.gifshow.valmedex.ValmeDexHomeActivity
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import jspage.PageScript
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.TestServer
import stubserver.TestServer.waitUntil
import stubserver.ValmedexStubServer
import valmedex.ai.video.chat.R

/**
 * The post bridge as a page's script calls it: pick a photo and crop it on the create page the launcher opens; post
 * images, which uploads them to the server (a post without images is refused).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PostBridgeTest {

    @Test
    fun theCreatePagePicksAPhotoWithTheCameraAndCropsIt() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // With the camera permission granted and an activity registered for IMAGE_CAPTURE, the
        // intent resolves to a camera app.
        val camera = ResolveInfo().apply {
            activityInfo = ActivityInfo().also { it.packageName = "camera.app"; it.name = "camera.app.Capture" }
        }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent("android.media.action.IMAGE_CAPTURE"), camera)
        // the create page as a user opens it: the launcher's Create tab, then Video in its dialog
        TestServer.start()
        val home = Robolectric.buildActivity(ValmeDexHomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        home.findViewById<View>(R.id.valmedex_click_area_select_entrance).performClick()
        // Idled between the two clicks, so the create dialog is showing when its Video entry is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle()
        home.findViewById<View>(R.id.valmedex_home_dialog_create_video).performClick()
        val page = Robolectric.buildActivity(KwaiRnActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()

        // The call returns before an answer exists. The answer is added once the camera result is
        // passed back.
        val pick = PageScript.call(page, "post", "selectImage", "{}")
        val capture = shadowOf(page).nextStartedActivityForResult
        assertEquals(ImagePicker.REQUEST_CODE, capture.requestCode)
        // the camera app takes a 400 x 300 photo where the intent tells it to
        val photo = ByteArrayOutputStream()
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo)
        // The intent's output extra is the URI the camera would write to. Registering an input
        // stream there serves the photo bytes to whoever reads that URI.
        shadowOf(app.contentResolver).registerInputStream(
            capture.intent.getParcelableExtra<Uri>("output"), ByteArrayInputStream(photo.toByteArray()))
        shadowOf(page).receiveResult(capture.intent, Activity.RESULT_OK, null)
        val picked = JSONObject(pick.answers.single()).getJSONArray("mImagePaths").getString(0)
        // A width of 400 shows the full photo was saved to the picked path.
        assertEquals(400, File(picked).inputStream().use { BitmapFactory.decodeStream(it) }.width)

        // Aspect 1:1 with a 100 by 100 maximum, so the 400 by 300 photo must come back as a 100 by
        // 100 image.
        val params = """{"mImageUrl":"$picked","mAspectX":1,"mAspectY":1,"mMaxWidth":100,"mMaxHeight":100,"mFinishText":"Use"}"""
        // a page hosted by an activity that cannot take a result back is told the crop failed
        val plain = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The answer is the exact string "error 0 ", with a trailing space.
        assertEquals("error 0 ", PageScript.call(plain, "post", "cropImage", params).answers.single())
        val crop = PageScript.call(page, "post", "cropImage", params)
        val cropStart = shadowOf(page).nextStartedActivityForResult
        assertEquals(1001, cropStart.requestCode)
        val screen = Robolectric.buildActivity(JSImageCropActivity::class.java, cropStart.intent).setup().get()
        val finish = screen.findViewById<TextView>(R.id.crop_finish)
        assertEquals("Use", finish.text.toString())
        // check fails with "timed out" when waitUntil returns false before the finish button is
        // enabled.
        check(waitUntil { finish.isEnabled }) { "timed out" }
        finish.performClick()
        // Passing the crop screen's result code and intent back to the page completes the
        // cropImage answer.
        shadowOf(page).receiveResult(cropStart.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)

        // The answer carries the cropped image as base64 under "base64".
        val cropped = Base64.decode(JSONObject(crop.answers.single()).getString("base64"), Base64.DEFAULT)
        val image = BitmapFactory.decodeByteArray(cropped, 0, cropped.size)
        assertEquals(100, image.width)
        assertEquals(100, image.height)
    }

    @Test
    fun postingImagesUploadsThem() {
        TestServer.start()
        val page = Robolectric.buildActivity(GifshowActivity::class.java).setup().get()
        // Three bytes are enough, since the test only compares the uploaded bytes with the file.
        val image = File.createTempFile("atlas", ".jpg").apply { writeBytes(byteArrayOf(7, 8, 9)) }

        val empty = PageScript.call(page, "post", "postAtlas2", """{"mTaskId":"atlas-1","mImagePaths":[]}""")
        // An empty image list is refused at once, with a single error answer.
        assertEquals(listOf("error -1 miss image path param"), empty.answers)
        PageScript.call(page, "post", "postAtlas2", """{"mTaskId":"atlas-1","mImagePaths":["${image.path}"]}""")

        // The upload runs asynchronously, so the test polls the server's record, keyed by the file
        // name.
        check(waitUntil { ValmedexStubServer.upload(image.name) != null }) { "timed out" }
        assertArrayEquals(image.readBytes(), ValmedexStubServer.upload(image.name))
    }
}
