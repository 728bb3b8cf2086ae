package app.valmedex.model

import ik.c_2

/**
 * data stays null when no task set is supplied, so callers check it.
 */
class WorkTaskResponse : BaseResponse() {

    @c_2("data")
    var data: WorkTaskSet? = null

    companion object {
        private const val serialVersionUID = 6176350755213418457L
    }
}
