/*
 * Serializable holder for a work's id, title and introduction, each an empty string until set.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class WorkInfo : Serializable {

    @SerializedName("workId")
    var workId: String = ""

    @SerializedName("title")
    var title: String = ""

    @SerializedName("introduction")
    var introduction: String = ""

}
