package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Share card title, subtitle and image URL, declared as vals that start empty, so Kotlin code
 * cannot reassign them after construction.
 */
class ShareCard : Serializable {
    companion object {
        const val serialVersionUID: Long = 876189953088971093L
    }

    @SerializedName(value = "title")
    val title: String = ""

    @SerializedName(value = "subtitle")
    val subtitle: String = ""

    @SerializedName(value = "imgUrl")
    val imgUrl: String = ""
}
