/*
 * BaseResponse whose data maps string keys to ValmedexWork entries, with an empty map by default.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName

data class ValmeDexWorkChain(@SerializedName(value = "data") val data: HashMap<String, ValmedexWork> = hashMapOf()) :
    BaseResponse() {
    companion object {
        const val serialVersionUID: Long = 6572271072549263862L
    }
}
