/*
 * Copies or registers a downloaded file so it is visible outside the app and reports whether that
 * worked. Video and image types go through MediaUtils scanning. Any other type gets MediaStore
 * metadata and a target: a Downloads row on Q and later, or a copied file in an app-named folder
 * before Q. It is used as an RxJava map step after CndFileResolver, and its Boolean goes to a
 * consumer such as SaveResultConsumer.
 */
package app.download

import android.content.ContentValues
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import util.DisplayUtil
import com.velbeno.gifshow.util.MediaUtils
import java.io.File
import valmedex.ai.video.chat.R

/**
 * fileType "MP4" or "PNG" is put in the gallery (MediaUtils). Any other type is placed in the app's folder
 * under the public Downloads directory.
 */
class FileSaver(
    private val fileType: String,
    private val context: FragmentActivity,
) : io.reactivex.functions.Function<File, Boolean> {

    /**
     * Returns true for MP4 or PNG whenever the file exists; for other types, true only when a
     * target Uri was obtained.
     */
    override fun apply(downloadedFile: File): Boolean {
        var result: Boolean
        if (downloadedFile.exists()) {
            if (fileType == "MP4") {
                MediaUtils.scanVideo("saveWork", downloadedFile)
                result = true
            } else if (fileType == "PNG") {
                MediaUtils.scanImage("saveWork", downloadedFile)
                result = true
            } else {
                // Other files go to the app's folder in the public Downloads directory
                result = false
                // The relative path puts the entry under Downloads/<app name>, the same folder
                // openDownloadFolder later opens.
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, downloadedFile.name)
                    put(MediaStore.MediaColumns.MIME_TYPE, "*/*")
                    put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_DOWNLOADS + "/" +
                                DisplayUtil.getString(R.string.valmedex_app_name)
                    )
                }
                // On Q and later the MediaStore Downloads collection gives the Uri, and no file is
                // copied on this path; a null insert result leaves the result false.
                val uri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val resolver = context.contentResolver
                    resolver.insert(
                        MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                        contentValues
                    )
                } else {
                    try {
                        // Before Q the public Downloads directory is written directly, creating
                        // the app-named subfolder when it is missing.
                        val folder = File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                            DisplayUtil.getString(R.string.valmedex_app_name)
                        ).apply {
                            if (!exists()) {
                                mkdirs()
                            }
                        }
                        var targetFile = File(folder, downloadedFile.name)
                        // Pick a free name when the target already exists
                        var count = 1
                        // Example: if clip.wav and clip_1.wav already exist, the loop checks
                        // clip_1.wav and then settles on clip_2.wav.
                        while (targetFile.exists()) {
                            val newFileName = "${downloadedFile.nameWithoutExtension}_$count.${downloadedFile.extension}"
                            targetFile = File(folder, newFileName)
                            count++
                        }
                        // Both streams are closed by use even if copyTo throws, and the catch
                        // below then turns the failure into a null Uri.
                        downloadedFile.inputStream().use { input ->
                            targetFile.outputStream().use { output ->
                                input.copyTo(output)
                            }
                        }
                        // The scan makes the copied file show up to other apps; no completion
                        // callback is used.
                        MediaScannerConnection.scanFile(
                            context,
                            arrayOf(targetFile.absolutePath),
                            null,
                            null
                        )
                        Uri.fromFile(targetFile)
                    } catch (e: Exception) {
                        null
                    }
                }
                if (uri != null) {
                    MediaUtils.insertMedia(downloadedFile, uri)
                    result = true
                }
            }
        } else {
            // A missing file (a failed download) is reported as a failure
            result = false
        }
        return result
    }
}
