package app.valmedex.model

import ik.c_2
import java.io.Serializable

/**
 * skitId 0 and an empty feedbackType are the unset defaults.
 */
class SkitFeedback : Serializable {
    @c_2("skitId")
    var skitId: Long = 0

    @c_2("feedbackType")
    var feedbackType: String = ""

    companion object {
        private const val serialVersionUID = 5175002677890579104L
    }

}
