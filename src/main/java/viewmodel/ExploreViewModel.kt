package viewmodel


import component.BaseComponent
import valmedex.feed.workitem.FeedTitlePresenter

/**
 * View model of the Explore tab page: the model of its title bar.
 */
class ExploreViewModel : BaseComponent() {

    private val titleModel = FeedTitlePresenter.FeedTitleBizModel(this)

    fun getTitleModel(): FeedTitlePresenter.FeedTitleBizModel = titleModel
}
