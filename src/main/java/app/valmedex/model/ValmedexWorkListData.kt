/*
 * Wrapper reply holding one ListPage under listPage, which is an empty page by default.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ValmedexWorkListData : Serializable {
    companion object {
        const val serialVersionUID = 590225538154050722L
    }

    @SerializedName("listPage")
    var listPage: ListPage = ListPage()
}
