package androidx.viewpager.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The app's ViewPager, used in layouts under this name.
 */
open class KwaiViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs)
