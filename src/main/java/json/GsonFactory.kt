package json

import com.google.gson.Gson

/** Hands out the app's one Gson (JsonUtils.gson). */
class GsonFactory {
    fun create(): Gson = JsonUtils.gson
}
