package apimodel

import app.valmedex.model.BaseResponse
import app.valmedex.model.UnreadWorkNotification
import com.google.gson.annotations.SerializedName

/** Answer of app/homepage/unread_works: the note about a finished work not yet seen, if any. */
class UnreadWorksResponse : BaseResponse() {
    @SerializedName("data")
    var data: UnreadWorkNotification? = null
}
