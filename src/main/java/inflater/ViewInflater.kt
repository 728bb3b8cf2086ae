/*
 * Static wrappers around LayoutInflater. One uses an inflater the caller already has; the others
 * first get one from a Context. Each returns the view that inflate gives back.
 */
package inflater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object ViewInflater {
    @JvmStatic
    fun inflate(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToRoot: Boolean): View {
        return inflater.inflate(layoutId, parent, attachToRoot)
    }

    /** Inflates [layoutId] with no parent. */
    @JvmStatic
    fun inflate(context: Context, layoutId: Int): View {
        // With no parent, the layout_ attributes of the layout's root are not applied.
        return LayoutInflater.from(context).inflate(layoutId, null)
    }

    /** Inflates [layoutId] into [parent]. */
    @JvmStatic
    fun inflate(context: Context, layoutId: Int, parent: ViewGroup?, attachToRoot: Boolean): View {
        return LayoutInflater.from(context).inflate(layoutId, parent, attachToRoot)
    }
}
