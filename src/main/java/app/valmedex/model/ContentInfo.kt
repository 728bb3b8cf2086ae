/*
 * Serializable holder, mapped by Gson, for a piece of content's title, introduction, resource and
 * cover strings, each empty by default.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ContentInfo : Serializable {
    
	@SerializedName("title")
    var title: String = ""
    @SerializedName("introduction")
	var introduction: String = ""
    @SerializedName("resource")
	var resource: String = ""
    @SerializedName("cover")
    var cover: String = ""

}
