package com.velbeno.gifshow.valmedex.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text that ends in "…" where it runs past its lines. setMeasured(false) asks for the cut to be
 * worked out again, as when the view is given another work's text.
 */
class ValmedexAutoEllipsizeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        ellipsize = TextUtils.TruncateAt.END
    }

    fun setMeasured(measured: Boolean) {
        if (!measured) requestLayout()
    }
}
