// Stand-in for the vendor's refresh indicator (com.kwai.library.widget.refresh.KwaiRefreshView), which no
// registry here serves: a plain indeterminate ProgressBar does the work.
package com.kwai.library.widget.refresh

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class KwaiRefreshView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs)
