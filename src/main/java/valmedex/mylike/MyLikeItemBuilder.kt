package valmedex.mylike

import com.velbeno.gifshow.valmedex.base.recycleview.item.ValmeDexRecycleItemComponent
import recycleview.RecycleViewComponent

/** Every row of the liked-works grid is a liked-work cell. */
class MyLikeItemBuilder(private val viewModel: MyLikeViewModel) : RecycleViewComponent.ItemBuilder {
    override fun createComponent(viewType: Int): ValmeDexRecycleItemComponent<*, *> {
        return MyLikeItemViewHolder(viewModel.itemModel)
    }
}
