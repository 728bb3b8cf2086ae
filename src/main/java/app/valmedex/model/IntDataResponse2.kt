package app.valmedex.model

import ik.c_2

/**
 * An unset data value reads as 0, not null.
 */
class IntDataResponse2 : BaseResponse() {
    @c_2("data")
    var data = 0

    companion object {
        private const val serialVersionUID = -1013188286771075164L
    }
}
