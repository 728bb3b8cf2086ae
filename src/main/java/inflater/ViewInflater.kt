package inflater

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object ViewInflater {
    @JvmStatic
    fun inflate(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToRoot: Boolean): View {
        return inflater.inflate(layoutId, parent, attachToRoot)
    }
}
