package com.velbeno.gifshow.recycler.widget

import androidx.recyclerview.widget.StaggeredGridLayoutManager

open class KwaiStaggeredGridLayoutManager(spanCount: Int, orientation: Int) :
    StaggeredGridLayoutManager(spanCount, orientation)
