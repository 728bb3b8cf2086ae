package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 我的作品历史数据，含 history 列表。
 */
data class WorkHistory(
    @SerializedName("history")
    var history: List<WorkTaskItem>? = null
) : Serializable {

    /**
     * Labelled ValmeDexMyWorkData in logs; history defaults to null, so readers must allow for that.
     */
    override fun toString(): String =
        "ValmeDexMyWorkData(history=$history)"

    companion object {
        private const val serialVersionUID = -1984876253600866182L
    }
}
