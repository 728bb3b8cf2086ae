/*
 * Gson-mapped pair of a name and a resource string, both empty by default and writable after
 * parsing.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 命名资源：名称与资源字符串。
 */
class NamedResource : Serializable {

    @SerializedName("name")
    var name: String = ""

    @SerializedName("resource")
    var resource: String = ""

    companion object {
        private const val serialVersionUID = -7622253545668988868L
    }
}
