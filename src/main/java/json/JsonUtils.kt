package json

import com.google.gson.Gson

/**
 * The app's one Gson: request bodies are written and stored JSON read through it.
 */
object JsonUtils {

    @JvmField
    val gson: Gson = Gson()

    @JvmField
    val GSON: Gson = gson

    val instance: Gson
        get() = gson

    val shared: Gson
        get() = gson

    fun toJson(src: Any?): String = gson.toJson(src)

    fun <T> fromJson(json: String?, clazz: Class<T>): T? = gson.fromJson(json, clazz)
}
