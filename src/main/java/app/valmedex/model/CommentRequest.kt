/*
 * Query for the comments on one creative: commentLevel selects first- or second-level comments
 * through FIRST_LEVEL or SECOND_LEVEL, and page carries the paging.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CommentRequest : Serializable {
    @SerializedName("commentLevel")
    var commentLevel = 0

    @SerializedName("page")
    var page: PageQuery? = null

    @SerializedName("creativeType")
    var creativeType = ""

    @SerializedName("creativeId")
    var creativeId = ""

    /**
     * Stays "0" unless a parent comment id is assigned.
     */
    @SerializedName("parentId")
    var parentId = "0"

    companion object {
        const val serialVersionUID = -2156224151192133842L
        /**
         * Getter forms of the constants below, returning the same values 1 and 2.
         */
        val firstLevel: Int
            get() = FIRST_LEVEL

        val secondLevel: Int
            get() = SECOND_LEVEL

        const val FIRST_LEVEL: Int = 1
        const val SECOND_LEVEL: Int = 2
    }
}
