/*
 * Published-works result with a hasWork flag and an optional mixed list, which can get a publish
 * button at its front.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import java.io.Serializable

data class ValmeDexPublishedData(
    @SerializedName("hasWork")
    val hasWork: Boolean,
    @SerializedName("data")
    val data: MutableList<ValmeDexSkitWorkMixData>? = null
) : Serializable {

    class PublishButtonItem : ValmeDexSkitWorkMixData() {
        override fun recycleViewType(viewType: Int): Int {
            return 10000
        }
    }

    /**
     * Inserts the button at index 0 only when the list exists and already has items, so an empty
     * list stays empty.
     */
    fun addPublishButtonItem() {
        val item = PublishButtonItem()
        item.contentType = "PublishButtonItem"
        data?.also {
            if (it.isNotEmpty())
                it.add(0, item)
        }
    }

    /**
     * True if the flag is set or the list has items; a null list counts as size zero.
     */
    fun hasWork(): Boolean {
        if (hasWork)
            return true
        return (data?.size ?: 0) > 0
    }
}
