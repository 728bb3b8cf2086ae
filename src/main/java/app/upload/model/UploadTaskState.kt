/*
 * Mutable record of one upload task's timing, error, retries, token and completion.
 */
package app.upload.model

class UploadTaskState {
    var createdAt: Long = 0

    var errorCode: Int = 0
    var retryCount: Int = 0
    var fileToken: String = ""

    var finished: Boolean = false
}
