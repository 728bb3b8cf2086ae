package app.valmedex.model

import ik.c_2
import java.io.Serializable

/**
 * 命名资源：名称与资源字符串。
 */
class NamedResource : Serializable {

    /**
     * Both fields start as empty strings on a new instance, never null.
     */
    @c_2("name")
    var name: String = ""

    @c_2("resource")
    var resource: String = ""

    companion object {
        private const val serialVersionUID = -7622253545668988868L
    }
}
