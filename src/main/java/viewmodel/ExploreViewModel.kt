package viewmodel


import component.BaseComponent
import valmedex.feed.workitem.FeedBottomInfoPresenterFactory

/**
 * View model of the Explore tab page: the model of its title bar.
 */
class ExploreViewModel : BaseComponent() {

    private val titleModel = FeedBottomInfoPresenterFactory.FeedBottomInfoBizModel(this)

    fun getTitleModel(): FeedBottomInfoPresenterFactory.FeedBottomInfoBizModel = titleModel
}
