package app.valmedex.model

import ik.c_2
import java.io.Serializable
import java.util.ArrayList

/**
 * Both defaults are non-null: empty text and an empty image list.
 */
class CommentContent : Serializable {
    @c_2("text")
    var text: String = ""

    @c_2("images")
    var images: ArrayList<String> = ArrayList()

    companion object {
        private const val serialVersionUID = -4080684758472625103L
    }

}
