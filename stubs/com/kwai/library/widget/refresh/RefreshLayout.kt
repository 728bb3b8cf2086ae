// Stand-in for the vendor pull-to-refresh widget (com.kwai.library.widget.refresh.RefreshLayout),
// which no registry here serves: AndroidX SwipeRefreshLayout does the work.
package com.kwai.library.widget.refresh

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

open class RefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs) {

    interface OnRefreshListener : SwipeRefreshLayout.OnRefreshListener
}
