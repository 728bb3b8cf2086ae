package workdata

import app.valmedex.model.ValmedexWork
import com.google.gson.Gson

/** A work as JSON, for passing it in an intent extra. */
object WorkDataSerializer {
    fun serialize(work: ValmedexWork): String = Gson().toJson(work)
}
