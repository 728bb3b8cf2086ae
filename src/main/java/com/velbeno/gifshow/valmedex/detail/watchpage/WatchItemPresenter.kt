/*
 * Shows one work's photo in a zoomable view for the detail watch page. The view is built lazily by
 * WatchItemViewFactory on first use. bindData attaches the click listener, and bindItem loads the
 * work's resource url when a resource exists.
 */
package com.velbeno.gifshow.valmedex.detail.watchpage

import android.net.Uri
import android.view.View
import component.Callbacks
import app.valmedex.model.ValmedexWork
import item.ItemModel
import valmedex.ai.video.chat.R
import presenter.ItemPresenter
import watch.WatchItemClickListener
import watch.WatchItemViewFactory

class WatchItemPresenter(model: WatchItemModel) :
    ItemPresenter<WatchItemPresenter.WatchItemModel, ValmedexWork>(model) {

    private val viewLazy = lazy(WatchItemViewFactory(this))
    private val zoomView by viewLazy

    override fun bindData(data: WatchItemModel) {
        zoomView.setOnClickListener(WatchItemClickListener(data))
    }

    override fun bindItem(data: ValmedexWork, position: Int) {
        data.resource?.run { zoomView.setPhotoUri(Uri.parse(url)) }
    }

    override fun onUnbind() {

    }

    fun getView() = zoomView

    override fun getLayoutResId(): Int {
        return R.layout.valmedex_detail_watch_item
    }

    /**
     * Back first undoes zoom: if the view is scaled away from its minimum scale, it resets the
     * zoom and consumes the press; otherwise the base presenter decides.
     */
    override fun handleBackPressed(): Boolean {
        getView().run {
            if (currentScale != minScale) {
                getView().resetZoom()
                return true
            }
        }
        return super.handleBackPressed()
    }

    class WatchItemModel : ItemModel() {
        var clickCallback: Callbacks.ActionListener<View>? = null
    }
}
