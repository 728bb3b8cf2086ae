package valmedex.mylike

import android.view.View
import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewModel
import component.Callbacks
import app.download.ValmeDexNavigator

class WorkClickCallback(
    private val viewModel: MyLikeViewModel,
    private val page: MyLikePage
) : Callbacks.ItemClickCallback<Int, View> {
    /**
     * Before opening the feed, replaces the shared list with the full liked list, using an empty
     * cursor and Int.MAX_VALUE, then publishes the clicked position on scrollPosition.
     */
    override fun onItemClick(position: Int, view: View) {
        viewModel.recycleViewModel.handleLoadResult(viewModel.listViewModel.dataList, ValmeDexRecycleViewModel.LoadMoreParams("", Int.MAX_VALUE))
        viewModel.recycleViewModel.scrollPosition.value = position
        ValmeDexNavigator.openFeed(
            page.fragment.requireActivity(),
            "ValmeDexMyLikeFragment",
            MyLikeViewModel::class.java,
            "my_like_list",
            view,
            true
        )
    }
}
