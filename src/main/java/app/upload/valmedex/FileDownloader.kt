/*
 * Downloads a URL into the given file and closes the output in every case; an IOException is
 * printed and gives false, otherwise the result is whether the file exists afterward.
 */
package app.upload.valmedex

import com.kwai.framework.network.util.HttpDownloadUtil
import ioutil.IoUtils
import java.io.File
import java.io.IOException

object FileDownloader {

    fun download(url: String, saveFile: File): Boolean {
        var outputStream: HttpDownloadUtil.FileOutput? = null
        try {
            try {
                outputStream = HttpDownloadUtil.FileOutput(saveFile, false)

                HttpDownloadUtil.download(url, null, outputStream, null, 10000)
            } finally {
                IoUtils.close(outputStream)
            }
            return saveFile.exists()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return false
    }

}
