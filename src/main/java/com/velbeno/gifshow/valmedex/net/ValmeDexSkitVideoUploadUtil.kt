package com.velbeno.gifshow.valmedex.net

import app.upload.valmedex.FileUploadSource
import app.upload.valmedex.FileUrlMapper
import app.upload.valmedex.TokenDataExtractor
import app.valmedex.model.UploadTokenData
import io.reactivex.Observable
import netmodel.Response

object ValmeDexSkitVideoUploadUtil {
    /**
     * Carries only a message, with no cause attached.
     */
    class UploadFailedException(message: String) : Exception(message)

    /**
     * Uploads the file at [filePath]: a token from the server, the upload with it, then the
     * server's check of that token, whose data names the uploaded resource (status 1 once the
     * server holds the file).
     */
    @JvmStatic
    fun upload(filePath: String): Observable<UploadTokenData> =
        Observable.create(FileUploadSource<Any>(filePath))
            .flatMap {
                @Suppress("UNCHECKED_CAST")
                FileUrlMapper.apply(it) as Observable<Response<*>>
            }
            .map { TokenDataExtractor.apply(it) as UploadTokenData }
}
