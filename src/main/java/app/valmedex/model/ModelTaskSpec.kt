/*
 * Task description made of a type string plus lists of inputs, arguments and callback payloads.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ModelTaskSpec : Serializable {
    companion object {
        const val serialVersionUID = 7094500793404681883L
    }

    @SerializedName("type")
    var type = ""

    /**
     * The Kotlin name input maps to the plural JSON key inputs.
     */
    @SerializedName("inputs")
    var input = ArrayList<TaskInput>()

    @SerializedName("arguments")
    var arguments = ArrayList<Argument>()

    /**
     * The elements are untyped, so Gson builds them as generic maps, lists or primitives.
     */
    @SerializedName("callbackPayloads")
    var callbackPayloads = ArrayList<Any>()

}
