/*
 * A finished work for list display: its media resources, status, publish and star state, and
 * author profile, filled by Gson from JSON. Helper methods derive display values from these
 * fields. contentType picks image, video or audio, and that choice selects the cover URL. status
 * is compared with ValmeDexStatus values to sort works into running, succeeded and failed.
 * recycleViewType gives a single list view type, and clone returns a copy.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName
import com.velbeno.gifshow.valmedex.model.ValmeDexStatus
import java.io.Serializable
import listitem.ViewTypeProvider

open class ValmedexWork : Serializable, Cloneable, ViewTypeProvider {

    @SerializedName("allowPublish")
    var allowPublish = false

    @SerializedName("contentType")
    var contentType = ""

    @SerializedName("cover")
    var cover: VideoResource? = null

    @SerializedName("createTime")
    var createTime = 0L

    @SerializedName("deleted")
    var deleted = false

    @SerializedName("favored")
    var favored = false
    /**
     * Has no SerializedName annotation, so Gson uses the field name listIndex as its key.
     */
    var listIndex = 0

    @SerializedName("taskInfo")
    var taskInfo: ValmeDexTaskInfo? = null

    @SerializedName("resource")
    var resource: VideoResource? = null

    @SerializedName("introduction")
    var introduction = ""

    @SerializedName("publishStatus")
    var publishStatus = ""

    @SerializedName("smallCover")
    var smallCover: VideoResource? = null

    @SerializedName("specialEffect")
    var specialEffect = VideoItem()

    @SerializedName("downloadInfo")
    var downloadInfo = DownloadInfo()
    @SerializedName("status")
    var status = 0 // see ValmeDexStatus

    @SerializedName("starNum")
    var starNum: Int = 0

    @SerializedName("starred")
    var starred: Boolean = false

    @SerializedName("taskId")
    var taskId: Long = 0

    @SerializedName("title")
    var title = ""

    @SerializedName("userProfile")
    var userInfo: ValmeDexUserInfo? = null

    @SerializedName("workId")
    var workId: Long = 0

    /**
     * Object.clone makes a shallow copy, so cover, resource, taskInfo, specialEffect, downloadInfo
     * and userInfo stay shared with the original.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * For images the resource itself is the picture, so its URL is used, and every other type uses
     * cover. Example: contentType "image" with a null resource gives "", even when cover is set.
     */
    fun coverUrl(): String {
        isImage().let {
            return if (it) resource?.url ?: "" else cover?.url ?: ""
        }
    }

    fun getSpecialEffectCaption(): String = specialEffect.caption

    fun isAiEffect(): Boolean = taskInfo?.isAIEffect() ?: false

    fun isAudio(): Boolean = contentType == "audio"

    /**
     * Any status outside the four success and running values counts as failed, including values
     * this code does not know.
     */
    fun isFailureStatus(): Boolean = !isSuccessStatus() && !isRunningStatus()

    fun isImage(): Boolean = contentType == "image"

    /**
     * QUEUING counts as running, so a queued work is neither a success nor a failure.
     */
    fun isRunningStatus(): Boolean = status == ValmeDexStatus.RUNNING.value || status == ValmeDexStatus.QUEUING.value

    fun isSuccessStatus(): Boolean = status == ValmeDexStatus.COMPLETED.value || status == ValmeDexStatus.PARTIAL_COMPLETED.value

    open fun isVideo(): Boolean = contentType == "video"

    /**
     * Returns the first avatar entry. It returns "" when userInfo is null or when its avatar
     * collection is null or empty.
     */
    fun userAvatar(): String {
        if (userInfo != null) {
            if (userInfo!!.userAvatar?.isNotEmpty() == true) {
                return userInfo!!.userAvatar?.get(0) as String
            }
        }
        return ""
    }

    /**
     * Returns 0 for every position, so all works share one view type.
     */
    override fun recycleViewType(position: Int): Int {
        return 0
    }


    companion object {
        const val serialVersionUID = 473902818799049169L
    }
}
