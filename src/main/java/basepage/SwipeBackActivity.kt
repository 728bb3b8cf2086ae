package basepage

import android.os.Bundle
import android.view.LayoutInflater
import com.velbeno.gifshow.activity.GifshowActivity
import com.velbeno.gifshow.widget.SwipeLayout
import java.util.BitSet

/**
 * Activity whose layout (getLayoutId) sits in a SwipeLayout, so a drag to the right closes it; a page
 * that is not swiped back (isSwipeBack false, the home) sets its own content and has no swipe layout.
 */
abstract class SwipeBackActivity : GifshowActivity() {

    @JvmField
    var swipeLayout: SwipeLayout? = null

    /** Flags of the sources that turned the swipe off, kept by the pages. */
    @JvmField
    val swipeFlags = BitSet()

    /** Id of the view the page shrinks back into when it is swiped away. */
    var shrinkId = 0
        private set

    /** The page's link, for the pages that have one. */
    open fun getUrl(): String? = null

    abstract fun getLayoutId(): Int

    open fun isSwipeBack(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isSwipeBack()) {
            return
        }
        val layout = SwipeLayout(this)
        layout.addView(LayoutInflater.from(this).inflate(getLayoutId(), layout, false))
        layout.onSwipedListener = SwipeLayout.OnSwipedListener { finish() }
        swipeLayout = layout
        setContentView(layout)
    }

    fun setShrinkId(id: Int) {
        shrinkId = id
    }
}
