/*
 * Turns a download-URL result into a local File: on success it downloads cndUrl into a path inside
 * the StoreService download directory and returns that File, and on failure it logs the message
 * and status and returns null.
 */
package app.download

import app.upload.valmedex.FileDownloader
import app.valmedex.model.DownloadUrlResult
import app.service.ServiceLocator
import app.store.NameHelper
import app.store.StoreService
import app.url.UrlHelper
import com.velbeno.utility.KLogger
import java.io.File

/**
 * Downloads the file behind a successful download URL result into the local download directory.
 */
object CndFileResolver : io.reactivex.functions.Function<DownloadUrlResult, File?> {
    override fun apply(urlResult: DownloadUrlResult): File? {
        return if (urlResult.isSuccess()) {
            val downloadDir = (ServiceLocator.locate(-1504323719) as StoreService)
                .downloadDir()
            val fileName = UrlHelper.fileNameOf(urlResult.data.cndUrl)
            // The name is built by NameHelper from the URL and the name UrlHelper extracts from
            // it, and the download call runs before the File is returned.
            File(downloadDir, NameHelper.buildName(urlResult.data.cndUrl, fileName)).also {
                FileDownloader.download(urlResult.data.cndUrl, it)
            }

        } else {
            KLogger.e("ValmeDexWorkUtil", "download fail:" + urlResult.message + " : status: " + urlResult.status)
            null
        }
    }
}
