package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TaskInput(@SerializedName("name") var name: String = "",
                     @SerializedName("inputType") var type: String = "",
                     @SerializedName("url") var url: String = "",
                     @SerializedName("fromWorkId") var fromWorkId: Long = 0) : Serializable {

    companion object {
        private const val serialVersionUID = 4432368445616667612L
    }

    /**
     * Hand-written, so output starts with ValmeDexTaskInput rather than the class name and includes
     * the full url.
     */
    override fun toString(): String {
        return "ValmeDexTaskInput(name=$name, type=$type, url=$url, fromWorkId=$fromWorkId)"
    }
}
