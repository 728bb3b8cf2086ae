package com.velbeno.gifshow.valmedex.home.list

import android.view.View
import component.Callbacks
import app.download.ValmeDexNavigator

class PositionClickListener<DATA1, DATA2>(
    private val fragment: ValmeDexHomeListFragment,
    private val viewModel: ValmeDexHomeListViewModel
) : Callbacks.ItemClickCallback<DATA1, DATA2> {

    override fun onItemClick(positionArg: DATA1, viewArg: DATA2) {
        // positionArg must be the Int position and viewArg the clicked View; any other type, or null, makes these
        // casts throw.
        val position = positionArg as Int
        val view = viewArg as View

        val valmedexHomeListFragmentTag = "ValmeDexHomeListFragment" + fragment.listType.value

        fragment.setFeedSourceTag(valmedexHomeListFragmentTag)
        ValmeDexNavigator.openFeed(
            fragment.getHostContext(),
            valmedexHomeListFragmentTag,
            viewModel::class.java,
            "home_list",
            view,
            true
        )
        // Map the position in the displayed list to the item's index in the full feed list
        val indexInFeed = viewModel.getFeedListModel().getDataList()
            ?.let { feedItems ->
                viewModel.recycleViewModel.dataList.let { list ->
                    if (list.isNotEmpty() && feedItems.isNotEmpty() && position < list.size) {
                        // If the displayed item is not in the full feed list, indexOf gives -1,
                        // and that -1 becomes the selected position.
                        feedItems.indexOf(list[position])
                    } else {
                        // If either list is empty or the position is past the displayed list, the
                        // raw position is used unchanged.
                        position
                    }
                }

            } ?: position
        viewModel.getFeedListModel().getSelectedPosition().value = indexInFeed
    }
}
