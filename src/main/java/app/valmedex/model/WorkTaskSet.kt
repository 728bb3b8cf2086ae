/*
 * Groups a generation task with its resulting works, ETA values and status as read by Gson. It
 * adds client-side state such as the index of the current work. The media-type checks scan the
 * work list, and the image and video checks also fall back to the task. As a diffable list item,
 * two sets are the same when their task ids match and have the same content when their task
 * statuses match.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList
import listitem.DiffableItem
import listitem.ViewTypeProvider

open class WorkTaskSet : Serializable, ViewTypeProvider, DiffableItem {

    companion object {
        private const val serialVersionUID = 527825706358549523L
    }

    @SerializedName("task")
    var task: ValmedexTaskRecord? = null

    @SerializedName("works")
    var workList: ArrayList<ValmedexWork>? = null

    @SerializedName("etaTime")
    var etaTime: Long = 0

    @SerializedName("queuingEtaTime")
    var queuingEtaTime: Long = 0

    @SerializedName("originEtaTime")
    var originEtaTime: Long = 0

    @SerializedName("originQueuingEtaTime")
    var originQueuingEtaTime: Long = 0

    @SerializedName("status")
    var status = 0

    @SerializedName("message")
    var message: String = ""

    //当前是第几个视频作品
    var curWorkIndex = 0

    var deleteWorkList = ArrayList<ValmedexWork>()

    var shrinkId = 0

    var adapterBindingPosition = 0

    init {
        workList?.forEach {
            task?.setSpecialEffectCaption(it.getSpecialEffectCaption())
        }
    }

    /**
     * Returns the work at curWorkIndex. It returns null when the list is null or the index lies
     * outside 0 until size; for example, index 2 in a two-item list gives null.
     */
    fun curWork(): ValmedexWork? {
        workList?.apply {
            if (curWorkIndex < 0 || curWorkIndex >= this.size) {
                return null
            }
            return this[curWorkIndex]
        }
        return null
    }

    fun haveSuccessItem(): Boolean {
        for (item in workList ?: arrayListOf()) {
            if (item.isSuccessStatus()) {
                return true
            }
        }
        return false
    }

    /**
     * A null task counts as not an AI effect.
     */
    fun isAiEffect(): Boolean {
        return task?.isAiEffect() ?: false
    }

    /**
     * Only the works are checked here, and unlike the image and video checks the task is not
     * consulted. A null or empty list therefore gives false.
     */
    fun isAudioType(): Boolean {
        workList?.forEach {
            if (it.isAudio()) {
                return true
            }
        }
        return false
    }

    /**
     * True if any work is an image or the task itself is one. A null or empty work list therefore
     * still defers to the task.
     */
    fun isImageType(): Boolean {
        var isPic = false
        workList?.apply {
            for (it in this) {
                if (it.isImage()) {
                    isPic = true
                }
            }
        }
        return isPic || (task?.isImage() ?: false)
    }

    /**
     * Same rule as isImageType: any video work, or else a video task, makes the set a video.
     */
    fun isVideoType(): Boolean {
        var isVideo = false
        workList?.apply {
            for (it in this) {
                if (it.isVideo()) {
                    isVideo = true
                }
            }
        }
        return isVideo || (task?.isVideo() ?: false)
    }

    override fun recycleViewType(position: Int): Int {
        return 0
    }

    /**
     * Both tasks must be non-null. If either is missing the result is false, even when comparing a
     * set with itself.
     */
    override fun isSame(other: Any): Boolean {
        return if (other is WorkTaskSet) {
            val otherTask = other.task
            val ownTask = task
            otherTask != null && ownTask != null && otherTask.id == ownTask.id
        } else {
            false
        }
    }

    /**
     * Compares only task statuses, and both tasks must be non-null. Changes to works or ETA values
     * alone leave the content equal.
     */
    override fun isSameContent(other: Any): Boolean {
        return if (other is WorkTaskSet) {
            val otherTask = other.task
            val ownTask = task
            otherTask != null && ownTask != null && otherTask.status == ownTask.status
        } else {
            false
        }
    }
}
