/*
 * Builds the liked-works page. buildPage places a recycler component, fed by the view model's grid
 * list and an item builder, into the page's stub. onPageCreated then sets the item click callback
 * and tags feed requests as coming from the like list. It also attaches a lifecycle observer, a
 * load listener on the grid list, and handlers for work-change, load-state and clear events.
 */
package valmedex.mylike

import com.velbeno.gifshow.valmedex.base.component.ValmeDexComponentPage
import com.velbeno.gifshow.valmedex.base.fragment.ValmeDexComponentFragment
import com.velbeno.gifshow.valmedex.feed.item.ValmeDexFeedFromType
import com.velbeno.gifshow.valmedex.my.like.MyLikeLifecycleObserver
import component.BaseComponent
import event.ClearEvent
import event.LoadStateEvent
import valmedex.ai.video.chat.R
import recycleview.RecycleViewComponent
import workevent.WorkChangeEvent

class MyLikePage(val fragment: ValmeDexComponentFragment) :
    ValmeDexComponentPage<MyLikeViewModel>(fragment, MyLikeViewModel::class.java) {

    override fun layoutId(): Int {
        return R.layout.valmedex_fragment_my_like2
    }

    override fun buildPage(viewModel: MyLikeViewModel) {
        val recycleViewComponent = RecycleViewComponent(viewModel.listViewModel, MyLikeItemBuilder(viewModel))
        addComponent(recycleViewComponent, R.id.valmedex_stub_my_like_recycleview)
    }

    override fun onPageCreated(viewModel: MyLikeViewModel) {
        super.onPageCreated(viewModel)
        // The callback is assigned here because it needs this page, whose fragment supplies the
        // activity that the feed is opened from.
        viewModel.itemModel.clickCallback = WorkClickCallback(viewModel, this)
        viewModel.feedParams().fromType = ValmeDexFeedFromType.MY_LIKE_LIST
        lifecycleOwner.lifecycle.addObserver(MyLikeLifecycleObserver(this, viewModel))
        viewModel.listViewModel.addLoadListener(PageListObserver(this))
        observableRxEvent(WorkChangeEvent::class.java, PageEventHandler(viewModel))
        observableRxEvent(LoadStateEvent::class.java, PageStateHandler(viewModel))
        observableRxEvent(ClearEvent::class.java, NoOpEventHandler)
    }
}
