package app.valmedex.model

import ik.c_2

/**
 * Callers must handle a null ShareCard, the declared default.
 */
class SkitDataResponse : BaseResponse() {

    @c_2("data")
    val data: ShareCard? = null

    companion object {
        private const val serialVersionUID = 876189953088971093L
    }
}
