package inflater

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object ViewInflater {
    @JvmStatic
    fun inflate(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToRoot: Boolean): View {
        return inflater.inflate(layoutId, parent, attachToRoot)
    }

    /** Inflates a layout on its own (no parent), with the given context's inflater. */
    @JvmStatic
    fun inflate(context: android.content.Context, layoutId: Int): View {
        return LayoutInflater.from(context).inflate(layoutId, null)
    }
}
