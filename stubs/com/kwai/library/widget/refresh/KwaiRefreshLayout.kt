// Stand-in for the vendor pull-to-refresh widget (com.kwai.library.widget.refresh.KwaiRefreshLayout),
// which no registry here serves: AndroidX SwipeRefreshLayout (through RefreshLayout) does the work.
package com.kwai.library.widget.refresh

import android.content.Context
import android.util.AttributeSet

class KwaiRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RefreshLayout(context, attrs)
