package app.valmedex.model

import ik.c_2
import java.io.Serializable

/**
 * Starts with no watermark and an empty type until assigned.
 */
class WatermarkConfig : Serializable {
    @c_2("watermark")
    var waterMark: Boolean = false

    @c_2("type")
    var type: String = ""
}
