package feed

import app.upload.valmedex.ValmedexApiFactory
import app.valmedex.model.MixWorkList
import app.valmedex.model.SkitListResponse
import app.valmedex.model.SkitWorkPage
import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewModel
import com.velbeno.gifshow.valmedex.home.list.ValmeDexHomeListViewModel
import com.velbeno.gifshow.valmedex.home.list.ValmeDexHomeListViewModel.ListType
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import paging.PageableList

/**
 * Loads the page [params] asks for into the list of [viewModel]: the recommend lists from
 * app/mixFeeds, the skit lists from app/skit, the others from app/homepage by their list type.
 * The full-screen feed then shows the list's works and skits (not its banners) and hears that the
 * load ended.
 */
class LoadHomeListTask(
    private val viewModel: ValmeDexHomeListViewModel,
    private val params: ValmeDexRecycleViewModel.LoadMoreParams
) {
    suspend operator fun invoke() {
        val list = viewModel.recycleViewModel
        val loader = viewModel.dataLoader
        val api = ValmedexApiFactory.getService()
        // The list's request id names the session, so later pages keep the order of its first.
        val session = list.requestId
        val page: PageableList<ValmeDexSkitWorkMixData>? = when (viewModel.listType) {
            ListType.RECOMMEND, ListType.EXPLORE_RECOMMEND ->
                loader.loadData(api.getMixFeeds(params.pageCursor, false, session), params, MixWorkList::class.java)
            ListType.SKIT, ListType.EXPLORE_SKIT ->
                loader.loadData(api.getSkits(params.pageCursor, false, session), params, SkitListResponse::class.java)
            else -> loader.loadData(
                api.getHomepageByContentType(viewModel.listType.value, params.pageCursor, false, session),
                params,
                SkitWorkPage::class.java
            )
        }
        if (page != null && params.isEmptyCursor) {
            loader.dataSource?.storeData(page)
        }
        viewModel.getFeedListModel().setDataList(list.dataList.filter { !it.isBannerItem() })
        viewModel.feedController().onLoaded(page != null)
    }
}
