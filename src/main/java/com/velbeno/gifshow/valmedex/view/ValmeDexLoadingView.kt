package com.velbeno.gifshow.valmedex.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The spinner a panel shows while its content loads. */
class ValmeDexLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressBar(context, attrs) {
    init {
        isIndeterminate = true
    }
}
