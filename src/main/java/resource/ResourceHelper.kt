package resource

import android.content.res.Resources

/** Resource lookups that tolerate an id the system does not have (0). */
object ResourceHelper {
    @JvmStatic
    fun getDimensionPixelSize(resources: Resources, id: Int): Int =
        if (id == 0) 0 else resources.getDimensionPixelSize(id)
}
