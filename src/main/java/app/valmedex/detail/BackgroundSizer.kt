/*
 * Fits an image of the given width and height into the page's image area. It stores the fitted
 * size on the current model, sets the background view's height to match, then refreshes the model
 * so it picks up the new size.
 */
package app.valmedex.detail

import util.ActivityStateUtil

internal class BackgroundSizer(
    private val owner: HistoryDetailPage,
    private val viewWidth: Int,
    private val viewHeight: Int
) : Runnable {
    override fun run() {
        val screenW = ActivityStateUtil.getScreenWidth(owner.getHostContext())
        val isFinishPage = owner.fromPage == "finish_page"
        // The finish page uses the container's measured height. Other pages use a 3:4 area, for
        // example 1080 px wide gives 1440 px high.
        val containerH = if (isFinishPage)
            owner.imageContainer.measuredHeight
        else
            screenW * 4 / 3
        val resultW: Int
        val resultH: Int
        val imageRatio = viewWidth.toFloat() / viewHeight
        val containerRatio = screenW.toFloat() / containerH

        // Fit the image into the container while keeping its aspect ratio
        if (imageRatio < containerRatio) {
            resultH = containerH
            resultW = containerH * viewWidth / viewHeight
        } else {
            resultH = screenW * viewHeight / viewWidth
            resultW = screenW
        }

        val detailModel = owner.getCurrentModel()
        detailModel.imageVideoModel.width = resultW
        detailModel.imageVideoModel.height = resultH

        val backgroundParams = owner.backgroundView.layoutParams
        backgroundParams.height = resultH
        owner.backgroundView.layoutParams = backgroundParams
        detailModel.imageVideoModel.refresh()
    }
}
