/*
 * Serializable value holder; @JvmOverloads lets Java callers pass type and only the leading
 * optional fields.
 */
package app.bubble

import java.io.File
import java.io.Serializable

data class BubbleEnterPostParam @JvmOverloads constructor(
    val type: Int,
    val workspaceId: String? = null,
    val coverFile: File? = null,
    val taskId:String?=null,
    val workspaceType: Int? =null,
) : Serializable
