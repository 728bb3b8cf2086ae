package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import toast.ToastUtil

/** A message the server pushes to the open app. */
class InAppPushInfo : Serializable {
    @SerializedName("title")
    var title: String = ""

    @SerializedName("content")
    var content: String = ""

    /** Shows the message over the current screen. */
    fun inAppPush() {
        ToastUtil.showText(if (title.isEmpty()) content else title + "\n" + content)
    }
}
