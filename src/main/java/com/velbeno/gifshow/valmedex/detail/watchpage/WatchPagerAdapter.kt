/*
 * The pages come from viewModel.successWorkList, which is read fresh on every count and every
 * bind. Each holder is kept so that a back press can reach the presenter of the page at a given
 * position.
 */
package com.velbeno.gifshow.valmedex.detail.watchpage

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import viewmodel.WatchViewModel

/** One WatchItemPresenter a page, over the view model's successful works. */
class WatchPagerAdapter(private val viewModel: WatchViewModel) :
    RecyclerView.Adapter<WatchPagerAdapter.PageHolder>() {

    /**
     * Holders are only ever added, so this list grows with every holder created.
     */
    private val holders = ArrayList<PageHolder>()

    override fun getItemCount(): Int = viewModel.successWorkList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val presenter = WatchItemPresenter(viewModel.backModel())
        return PageHolder(presenter, presenter.create(parent)).also { holders.add(it) }
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.presenter.bindItem(viewModel.successWorkList[position], position)
    }

    override fun onViewRecycled(holder: PageHolder) {
        // The presenter is unbound when its holder is recycled, before it can be bound to another
        // position.
        holder.presenter.onUnbind()
    }

    /** Asks the item at [position]; true when it consumed the back press. */
    fun handleBackPressed(position: Int): Boolean =
        holders.firstOrNull { it.bindingAdapterPosition == position }?.presenter?.handleBackPressed() ?: false

    class PageHolder(val presenter: WatchItemPresenter, view: View) : RecyclerView.ViewHolder(view)
}
