/*
 * Serializable notice of unread work with text and a required cover; toString prints a label that
 * differs from the class name.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UnreadWorkNotification(@SerializedName("text") val text: String = "",
                                  @SerializedName("cover") val cover: VideoResource)
    : Serializable {

    override fun toString(): String {
        return "ValmedexUnreadWorkNotifcationData(text=$text, cover=$cover)"
    }
}
