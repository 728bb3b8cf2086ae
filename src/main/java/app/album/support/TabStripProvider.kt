/*
 * Declares creation of a tab strip widget from a Context that may be null.
 */
package app.album.support

import android.content.Context
import com.kwai.library.widget.viewpager.tabstrip.TabStrip

interface TabStripProvider {
    fun createTabStrip(context: Context?): TabStrip<*>
}
