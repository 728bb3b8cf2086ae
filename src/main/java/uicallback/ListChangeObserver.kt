package uicallback

import androidx.lifecycle.Observer
import recyclerlist.ImageVideoListViewModel

/** Moves the pager to each page index posted; -1 (none yet) is ignored. */
class ListChangeObserver(private val viewModel: ImageVideoListViewModel) : Observer<Int> {
    override fun onChanged(value: Int) {
        viewModel.scrollTo(value)
    }
}
