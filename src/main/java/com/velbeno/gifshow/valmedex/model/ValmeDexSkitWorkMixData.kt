/*
 * Holds one feed entry, filled by Gson and saved by Java serialization, that is either a published
 * work or a skit. isSkit decides the kind, which then picks the id, type, tracking label and cover
 * URL. Status predicates sort the numeric status against ValmeDexStatus, and task-kind checks
 * defer to taskInfo. List diffing uses isSame and isSameContent, and toWorkItem copies the shared
 * fields into a ValmedexWork.
 */
package com.velbeno.gifshow.valmedex.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import app.valmedex.model.ValmeDexTaskInfo
import app.valmedex.model.ValmeDexUserInfo
import app.valmedex.model.ValmedexWork
import app.valmedex.model.SkitBannerResponse
import app.valmedex.model.VideoItem
import app.valmedex.model.VideoResource
import listitem.DiffableItem
import listitem.ViewTypeProvider

open class ValmeDexSkitWorkMixData : Serializable, ViewTypeProvider, DiffableItem {

    @SerializedName("cover")
    var cover: VideoResource? = null

    @SerializedName("createTime")
    var createTime = 0L

    @SerializedName("deleted")
    var deleted = false

    @SerializedName("favored")
    var favored = false

    @SerializedName("listIndex")
    var listIndex = 0

    @SerializedName("publishTime")
    var publishTime = 0L

    @SerializedName("resource")
    var resource: VideoResource? = null

    @SerializedName("starNum")
    var starNum = 0

    @SerializedName("starred")
    var starred = false

    @SerializedName("status")
    var status = 0

    @SerializedName("taskId")
    var taskId = 0L

    @SerializedName("taskInfo")
    var taskInfo: ValmeDexTaskInfo? = null

    @SerializedName("userId")
    var userId = 0L

    @SerializedName("userProfile")
    var userInfo: ValmeDexUserInfo? = null

    @SerializedName("workId")
    var workId: String = ""

    @SerializedName("type")
    var type: String = ""

    @SerializedName("contentType")
    var contentType: String = ""

    @SerializedName("title")
    var title: String = ""

    @SerializedName("introduction")
    var introduction: String = ""

    @SerializedName("publishStatus")
    var publishStatus: String = ""

    @SerializedName("specialEffect")
    var specialEffect: VideoItem = VideoItem()

    // Transient, so a restored row makes a new one on first use.
    @Transient
    private var itemChange: MutableLiveData<Boolean>? = null

    /**
     * Creates the LiveData with false on first read and returns that same instance afterwards, so
     * observers and writers share it.
     */
    val notifyItemChange: MutableLiveData<Boolean>
        get() = itemChange ?: MutableLiveData(false).also { itemChange = it }

    @SerializedName("skitId")
    var skitId: String = ""

    @SerializedName("publishType")
    var publishType: String = ""

    /**
     * A non-null list marks the entry as a banner row for isBannerItem.
     */
    var bannerData: List<SkitBannerResponse.BannerItem>? = null

    var setRecycleViewType = 0

    override fun recycleViewType(position: Int): Int {
        // Any value of zero or below yields 0, e.g. -2 gives 0 and 4 gives 4.
        return if (setRecycleViewType > 0) setRecycleViewType else 0
    }

    enum class Type(val value: String) {
        WORK("work"),
        SKIT("skit")
    }

    fun type() = if (isSkit()) Type.SKIT else Type.WORK

    fun isRunningStatus(): Boolean {
        return status == ValmeDexStatus.RUNNING.value || status == ValmeDexStatus.QUEUING.value
    }

    fun isSuccessStatus(): Boolean {
        return status == ValmeDexStatus.COMPLETED.value || status == ValmeDexStatus.PARTIAL_COMPLETED.value
    }

    /**
     * True for every status outside the running and success sets, so an unknown code also counts
     * as a failure.
     */
    fun isFailureStatus(): Boolean {
        return status != ValmeDexStatus.COMPLETED.value
                && status != ValmeDexStatus.PARTIAL_COMPLETED.value
                && status != ValmeDexStatus.RUNNING.value
                && status != ValmeDexStatus.QUEUING.value
    }

    /**
     * A missing taskInfo makes this and the four checks below return false.
     */
    fun isExtendVideo(): Boolean {
        return taskInfo?.isExtendVideo() ?: false
    }

    fun isLipSync(): Boolean {
        return taskInfo?.isLipSync() ?: false
    }

    fun isAiEffect(): Boolean {
        return taskInfo?.isAIEffect() ?: false
    }

    fun isAiModel(): Boolean {
        return taskInfo?.isAIModel() ?: false
    }

    fun isLoraWork(): Boolean {
        return taskInfo?.isLoraWork() ?: false
    }

    fun isImgOutPainting(): Boolean {
        // TextUtils.equals accepts null, so a missing taskInfo or type gives false.
        return TextUtils.equals(taskInfo?.type, ValmeDexTaskType.IMG_OUT_PAINGTING.value)
    }

    fun isImgScale(): Boolean {
        return TextUtils.equals(taskInfo?.type, ValmeDexTaskType.IMG_UPSCALE.value)
    }

    fun isAiImage(): Boolean {
        return contentType == "image"
    }

    /**
     * Skits count as video whatever contentType says.
     */
    fun isVideo(): Boolean {
        return isSkit() || contentType == "video"
    }

    fun isSkit(): Boolean {
        // Either signal is enough: publishType "skit" or any non-empty skitId.
        return publishType == "skit" || skitId.isNotEmpty()
    }

    fun isBannerItem(): Boolean {
        return bannerData != null
    }

    open fun id(): String {
        // Skits are keyed by skitId and works by workId, so a skit marked only by publishType,
        // with an empty skitId, gets an empty id.
        return if (isSkit()) skitId else workId
    }

    fun trackType(): String {
        // Checks run skit, video, image in that order, so an entry with a skitId and contentType
        // "image" reports "SKIT".
        if (isSkit()) {
            return "SKIT"
        }
        if (isVideo()) {
            return "VIDEO"
        }
        if (isAiImage()) {
            return "IMAGE"
        }
        return "UNKNOWN"
    }

    fun coverUrl(): String {
        // Video and skit entries show cover, and the others show resource; a missing object or url
        // gives an empty string.
        if (isVideo()) {
            return cover?.url ?: ""
        } else {
            return resource?.url ?: ""
        }
    }

    fun userAvatar(): String {
        // Takes the first avatar, or an empty string when userInfo or its avatar list is missing
        // or empty.
        return userInfo?.userAvatar?.takeIf { it.isNotEmpty() }?.get(0) ?: ""
    }

    fun getPrompt(): String? {
        // Picks the first argument in list order named prompt or __initialPrompt; with no
        // taskInfo, no arguments or no match the method returns an empty string.
        val argument = taskInfo?.arguments?.run {
            find {
                it.name == "prompt" || it.name == "__initialPrompt"
            }
        } ?: return ""
        return argument.value
    }

    fun getSpecialEffectCaption(): String {
        return specialEffect.caption
    }

    override fun isSame(other: Any): Boolean {
        return if (other is ValmeDexSkitWorkMixData) {
            // An empty id never matches, so two entries without ids are never treated as the same
            // item.
            id().isNotEmpty() && other.id() == id()
        } else {
            false
        }
    }

    override fun isSameContent(other: Any): Boolean {
        return if (other is ValmeDexSkitWorkMixData) {
            // Only star, favorite and status fields are compared, so a change to title or cover
            // alone does not count as a content change.
            other.starred == starred && other.starNum == starNum && other.favored == favored && other.status == status
        } else {
            false
        }
    }

    fun toWorkItem(): ValmedexWork {
        return ValmedexWork().also {
            // A non-numeric workId falls back to 0, e.g. "123" gives 123 but "" or "abc" gives 0;
            // skit fields are not copied.
            it.workId = workId.toLongOrNull() ?: 0
            it.taskInfo = taskInfo
            it.contentType = contentType
            it.resource = resource
            it.cover = cover
            it.userInfo = userInfo
            it.starNum = starNum
            it.favored = favored
            it.starred = starred
            it.title = title
            it.introduction = introduction
            it.createTime = createTime
            it.status = status
            it.deleted = deleted
            it.publishStatus = publishStatus
            it.specialEffect = specialEffect
            it.taskId = taskId
            it.listIndex = listIndex
        }
    }

    companion object {
        const val serialVersionUID = 8039695302020688144L
    }
}
