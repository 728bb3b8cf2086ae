/*
 * Casts the response body to the upload token type and returns its token data; a body of any other
 * type fails the cast.
 */
package app.upload.valmedex

import io.reactivex.functions.Function
import app.valmedex.model.UploadTokenResponse
import netmodel.Response

/**
 * 用于从联网结果中的response中提取token_data
 */
object TokenDataExtractor : Function<Response<*>, Any> {
    override fun apply(response: Response<*>): Any {
        return (response.body() as UploadTokenResponse).tokenData
    }
}
