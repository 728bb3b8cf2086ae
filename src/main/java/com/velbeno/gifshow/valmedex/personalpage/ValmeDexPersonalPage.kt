/*
 * Builds a user's personal page: a title bar and a recycler list whose one header is a user-works
 * component and whose rows are all published-skit item holders. When the page is created, it reads
 * "user_id" from the bundle and gives it to the view model. It then fetches that user's profile on
 * an io thread and passes the unwrapped result, on the main thread, to a consumer holding the
 * model's loader, which is the same loader the header component is built on. It also wires the
 * back button to finish the activity, and row taps open a feed and record the tapped index.
 */
package com.velbeno.gifshow.valmedex.personalpage

import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.lifecycle.LifecycleOwner
import app.upload.valmedex.ValmedexApiFactory
import com.velbeno.gifshow.valmedex.base.component.ValmeDexComponentPage
import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewModel
import component.BaseCardHolder as BaseListItem
import component.Callbacks
import io.reactivex.android.schedulers.AndroidSchedulers
import valmedex.ai.video.chat.R
import app.download.ValmeDexNavigator
import personal.PersonalPageViewModel
import publishedlist.PublishedSkitItemHolder
import com.velbeno.gifshow.valmedex.base.recycleview.item.ValmeDexRecycleItemComponent as ItemHolder
import recycleview.RecycleViewComponent
import rx.error.ResultUnwrapper
import io.reactivex.schedulers.Schedulers as RxSchedulers
import valmedex.ui.bindings.PageTitleComponent
import userworks.ErrorConsumer
import userworks.ResultConsumer
import userworks.UserWorkListComponent

/**
 * The bundle is expected to carry "user_id"; if it is absent, `onPageCreated` falls back to an
 * empty string.
 */
@Keep
class ValmeDexPersonalPage(lifecycleOwner: LifecycleOwner, val bundle: Bundle) :
    ValmeDexComponentPage<PersonalPageViewModel>(lifecycleOwner, PersonalPageViewModel::class.java) {
    override fun layoutId(): Int {
        return R.layout.valmedex_personal_page

    }

    override fun buildPage(model: PersonalPageViewModel) {
        addComponent(PageTitleComponent(model.titleModel), R.id.valmedex_stub_page_tilte)
        addComponent(
            RecycleViewComponent(model.recycleViewModel, ItemFactory(model)),
            R.id.valmedex_stub_recycleview
        )
        // Set on the shared recycler model after the list component is added; each call to
        // `getHeaders` builds a fresh header.
        model.recycleViewModel.headerProvider = WorkListHeaderProvider(model)
    }

    private class WorkListHeaderProvider(private val viewModel: PersonalPageViewModel) :
        ValmeDexRecycleViewModel.HeaderProvider {
        override fun getHeaders(): List<BaseListItem<*>> {
            // The header shares `viewModel.loader` with the profile request's `ResultConsumer`,
            // which is how the fetched profile reaches it.
            return listOf<BaseListItem<*>>(UserWorkListComponent(viewModel.loader))
        }
    }

    private class ItemFactory(private val viewModel: PersonalPageViewModel) :
        RecycleViewComponent.ItemBuilder {
        /**
         * `viewType` is ignored, so every row is a `PublishedSkitItemHolder` sharing the single
         * `itemModel`.
         */
        override fun createComponent(viewType: Int): ItemHolder<*, *> {
            return PublishedSkitItemHolder(viewModel.itemModel)
        }
    }

    override fun onPageCreated(model: PersonalPageViewModel) {
        super.onPageCreated(model)
        // A missing id is still set on the model and sent to `getUserProfile` as "".
        val userId = bundle.getString("user_id") ?: ""
        model.setUserId(userId)

        // `ResultUnwrapper` maps the response before the hop to the main thread, and
        // `ErrorConsumer` receives request or unwrap errors.
        ValmedexApiFactory.getService().getUserProfile(userId)
            .subscribeOn(RxSchedulers.io())
            .map(ResultUnwrapper())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResultConsumer(model.loader), ErrorConsumer)

        model.titleModel
            .setBackClickListener(object : Callbacks.ActionListener<View> {
                override fun onAction(view: View) {
                    // Finishes only when the page is attached to an activity; otherwise the tap
                    // does nothing.
                    activity()?.let {
                        it.finish()
                    }
                }
            })

        model.titleModel.load()

        model.itemModel
            .setItemClickCallback(object : Callbacks.ItemClickCallback<Int, View> {
                override fun onItemClick(index: Int, view: View) {
                    ValmeDexNavigator.openFeed(
                        context(),
                        "personal_page_publish_model",
                        model.javaClass,
                        "publish_page",
                        view,
                        true
                    )
                    // The tapped index is stored in the status model's `scrollPosition` after
                    // `openFeed` is called.
                    model.statusModel.scrollPosition.value = index
                }
            })
    }
}
