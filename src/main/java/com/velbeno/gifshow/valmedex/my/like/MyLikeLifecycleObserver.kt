package com.velbeno.gifshow.valmedex.my.like

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import valmedex.mylike.MyLikePage
import valmedex.mylike.MyLikeViewModel

/**
 * Reloads the liked list each time the page comes back to the front, since works may have been
 * starred or unstarred elsewhere meanwhile.
 */
class MyLikeLifecycleObserver(
    private val page: MyLikePage,
    private val viewModel: MyLikeViewModel
) : DefaultLifecycleObserver {
    private var resumedBefore = false

    override fun onResume(owner: LifecycleOwner) {
        if (resumedBefore) {
            viewModel.setRefreshing(true)
            page.refresh()
        }
        resumedBefore = true
    }
}
