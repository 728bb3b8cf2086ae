/*
 * Count reply whose JSON data key is read into count, which is 0 when the key is absent.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CountData : Serializable {
    @SerializedName("data")
    var count = 0

    companion object {
        const val serialVersionUID = -119L
    }

}
