package app.valmedex.model

import ik.c_2
import java.io.Serializable

class DeleteRequest : Serializable {
    /**
     * Starts empty and is never reassigned. Items are appended, each pairing a taskId with a
     * workId.
     */
    @c_2("workInfos")
    val workInfos: ArrayList<DeleteItem> = ArrayList()

    data class DeleteItem(
        @c_2("taskId")
        val taskId: String,
        @c_2("workId")
        val workId: String
    ) : Serializable {
        companion object {
            const val serialVersionUID: Long = -1724368354677806177L
        }
    }

    companion object {
        /**
         * A fixed serialVersionUID keeps serialized requests readable while the class stays
         * compatible.
         */
        const val serialVersionUID: Long = 7856536279142494322L
    }
}
