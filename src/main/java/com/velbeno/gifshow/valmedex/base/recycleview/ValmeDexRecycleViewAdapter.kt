/*
 * Lays out one flat list of positions: header cards first, then one card per data row, then footer
 * cards. Each header and footer gets its own negative view type counted down from HEADER_TYPE or
 * FOOTER_TYPE, while data rows use the type the row reports. onCreateViewHolder turns a negative
 * type back into the fixed card it names, or asks the factory for a new row card. onBindViewHolder
 * binds only row cards. The row list changes only through setDataList, which replaces it with a
 * copy.
 */
package com.velbeno.gifshow.valmedex.base.recycleview

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.velbeno.gifshow.valmedex.base.recycleview.item.ValmeDexRecycleItemComponent
import component.BaseCardHolder
import listitem.ViewTypeProvider

/**
 * Adapter of a RecycleViewComponent: header cards, then one item card per data row, then footer
 * cards. It keeps its own copy of the rows, so a diff can compare it with the model's list.
 */
class ValmeDexRecycleViewAdapter<T : ViewTypeProvider>(private val factory: ComponentFactory<T>) :
    RecyclerView.Adapter<ValmeDexRecycleViewAdapter.Holder>() {

    interface ComponentFactory<T> {
        fun onCreateComponent(parent: ViewGroup, viewType: Int): ValmeDexRecycleItemComponent<*, T>
    }

    class Holder(view: View, val component: BaseCardHolder<*>) : RecyclerView.ViewHolder(view)

    val headerList = mutableListOf<BaseCardHolder<*>>()
    val footerList = mutableListOf<BaseCardHolder<*>>()
    private val dataList = ArrayList<T>()

    /** In a staggered grid, header and footer rows take the full width. */
    var fullSpanFixedRows = false

    fun setDataList(list: List<T>) {
        dataList.clear()
        dataList.addAll(list)
    }

    fun getHeaderCount() = headerList.size

    fun getDataCount() = dataList.size

    fun getDataItem(position: Int): T? = dataList.getOrNull(position)

    override fun getItemCount() = headerList.size + dataList.size + footerList.size

    override fun getItemViewType(position: Int): Int {
        val dataPosition = position - headerList.size
        return when {
            // Example with 2 headers, 3 rows and 1 footer: positions 0 and 1 give -1000 and -1001,
            // positions 2 to 4 give the rows' own types, and position 5 has dataPosition 3, so it
            // gives -2000 - 0 = -2000.
            position < headerList.size -> HEADER_TYPE - position
            dataPosition < dataList.size -> dataList[dataPosition].recycleViewType(dataPosition)
            else -> FOOTER_TYPE - (dataPosition - dataList.size)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val fixed = when {
            // Footer types are checked first because every footer type is also at or below
            // HEADER_TYPE. Type -2000 maps to footerList[0] and -1001 to headerList[1]. A row type
            // at or below -1000 would be read as a fixed card.
            viewType <= FOOTER_TYPE -> footerList[FOOTER_TYPE - viewType]
            viewType <= HEADER_TYPE -> headerList[HEADER_TYPE - viewType]
            else -> null
        }
        if (fixed != null) {
            val view = fixed.createView(parent.context, parent)
            // Fixed cards are bound here, once for each holder created, because onBindViewHolder
            // never binds them.
            fixed.bind()
            return Holder(view, fixed)
        }
        val component = factory.onCreateComponent(parent, viewType)
        return Holder(component.getView(), component)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val dataPosition = position - headerList.size
        val component = holder.component
        // Header and footer positions fall outside the data range and go to the else branch, which
        // is the only place full span is set.
        if (component is ValmeDexRecycleItemComponent<*, *> && dataPosition in dataList.indices) {
            @Suppress("UNCHECKED_CAST")
            (component as ValmeDexRecycleItemComponent<*, T>).bindItemAt(dataList[dataPosition], dataPosition)
        } else if (fullSpanFixedRows) {
            (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        }
    }

    companion object {
        const val HEADER_TYPE = -1000
        const val FOOTER_TYPE = -2000
    }
}
