/*
 * Task record as returned by the server, with its state and kind checks passed to ValmeDexStatus
 * and ValmeDexTaskType. The status int and the type string are stored raw and read only through
 * those helpers. The version-mode checks go to taskInfo instead.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName
import com.velbeno.gifshow.valmedex.model.ValmeDexStatus
import com.velbeno.gifshow.valmedex.model.ValmeDexTaskType
import java.io.Serializable

class ValmedexTaskRecord : Serializable {
    companion object {
        const val serialVersionUID = 3077257795367365080L
    }

    @SerializedName("createTime")
    var createTime = 0L

    @SerializedName("deleted")
    var deleted = false

    @SerializedName("favored")
    var favored = false

    @SerializedName("id")
    var id: Long = 0

    @SerializedName("status")
    var status = 0
    /**
     * Status checks go through ValmeDexStatus helpers instead of comparing raw values.
     */
    fun isSuccess(): Boolean = ValmeDexStatus.isSuccessStatus(status)

    /**
     * Starts as an empty ValmeDexTaskInfo, so the mode checks and setSpecialEffectCaption call it
     * without a null check.
     */
    @SerializedName("taskInfo")
    var taskInfo: ValmeDexTaskInfo = ValmeDexTaskInfo()

    @SerializedName("type")
    var type = ""

    @SerializedName("updateTime")
    var updateTime = 0L

    @SerializedName("userId")
    var userId = 0L
    fun isAiAudioTask(): Boolean = ValmeDexTaskType.isAudioType(type)

    fun isAiEffect(): Boolean = ValmeDexTaskType.isAiEffectType(type)

    fun isFailed(): Boolean = ValmeDexStatus.isFailedStatus(status)

    fun isImage(): Boolean = ValmeDexTaskType.isImageType(type)

    fun isValmedex1_0Mode(): Boolean = taskInfo.isValmedex1_0Mode()

    fun isValmedex1_5Mode(): Boolean = taskInfo.isValmedex1_5Mode()

    fun isRunning(): Boolean = ValmeDexStatus.isRunningStatus(status)

    fun isVideo(): Boolean = ValmeDexTaskType.isVideoType(type)

    /**
     * Writes into the taskInfo object held by this record, not into a field of the record itself.
     */
    fun setSpecialEffectCaption(specialEffectCaption: String) {
        taskInfo.specialEffectCaption = specialEffectCaption
    }

    /**
     * Ignores this record's type field and tests only the value of the given enum.
     */
    fun isImage(type: ValmeDexTaskType): Boolean = ValmeDexTaskType.isImageType(type.value)

}
