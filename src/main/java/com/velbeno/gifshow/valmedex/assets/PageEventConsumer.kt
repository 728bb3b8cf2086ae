package com.velbeno.gifshow.valmedex.assets

import com.velbeno.gifshow.valmedex.assets.event.ValmeDexAssetPageEvent
import com.velbeno.gifshow.valmedex.assets.item.ValmeDexMyWorkListHeadComponent
import io.reactivex.functions.Consumer

/** The assets tab was opened by an event: a refresh reloads the list on the ALL tab, else the ALL tab is selected. */
class PageEventConsumer(private val page: ValmeDexAssetsFragment.AssetsPage) : Consumer<ValmeDexAssetPageEvent> {
    override fun accept(event: ValmeDexAssetPageEvent) {
        if (event.shouldRefresh) {
            page.refresh()
        } else if (event.pageType == ValmeDexAssetPageEvent.PageType.ALL) {
            page.model().headViewModel.selectedType.value = ValmeDexMyWorkListHeadComponent.SelectedType.ALL.value
        }
    }
}
