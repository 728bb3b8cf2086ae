/*
 * Turns an ImageListModel into a horizontal RecyclerView strip. bindData applies the model's
 * style, builds a fresh ImageAdapter and subscribes to the model's four position LiveData, so code
 * that owns the model drives the strip by changing imageList and then posting a position. Taps
 * travel the other way: the adapter reads the row's current position, may update selectedIndex,
 * and hands the events to the model's dispatch. The model registers both event types when it is
 * constructed.
 */
package com.velbeno.gifshow.valmedex.uicomponent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velbeno.gifshow.image.KwaiImageView
import component.BaseCardData
import component.BaseCardHolder
import valmedex.ai.video.chat.R
import valmedex.component.event.ComponentEvent
import valmedex.ui.bindings.ImageListInsertObserver
import valmedex.ui.bindings.ImageListRemoveObserver
import valmedex.ui.bindings.ImageListSelectionObserver

/**
 * A horizontal strip of thumbnails. A tap tells the model's listeners (ImageClickEvent) and, in
 * select mode, selects the cell and tells them which (SelectEvent).
 */
class ValmeDexHorizontalImageList(model: ImageListModel) : BaseCardHolder<ValmeDexHorizontalImageList.ImageListModel>(model) {

    lateinit var mDetailRecycleView: RecyclerView
    lateinit var mDetailRecyclerViewAdapter: ImageAdapter

    override fun getLayoutId(): Int = R.layout.valmedex_horizontal_image_list

    override fun initViews() {
        mDetailRecycleView = findView(R.id.valmedex_horizontal_image_list_recycler)
    }

    override fun bindData(model: ImageListModel) {
        mDetailRecycleView.isHorizontalScrollBarEnabled = model.style.scrollBarVisible
        mDetailRecycleView.layoutParams.width =
            if (model.style.fillWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        // A new adapter is built on each bind and starts with selected at -1, so a rebind drops
        // the highlight until selectItem runs again.
        mDetailRecyclerViewAdapter = ImageAdapter(model)
        mDetailRecycleView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mDetailRecycleView.adapter = mDetailRecyclerViewAdapter
        // Selection, insertion and removal go to observers from the bindings package, each given
        // this holder, and the model too for insertion and removal; updates are handled inline
        // below.
        observe(model.selectedIndex, ImageListSelectionObserver<Int>(this))
        observe(model.insertedPosition, ImageListInsertObserver<Int>(model, this))
        observe(model.removedPosition, ImageListRemoveObserver<Int>(model, this))
        // The index is checked against the current list, so imageList must already hold the
        // changed item; 5 on a 3-item list is ignored rather than passed to notifyItemChanged.
        observe(model.updatedPosition) { index ->
            if (index in model.imageList.indices) mDetailRecyclerViewAdapter.notifyItemChanged(index)
        }
    }

    fun getCallbacks(): ImageListModel = getCurrentModel()

    inner class ImageAdapter(private val model: ImageListModel) : RecyclerView.Adapter<ImageHolder>() {
        // -1 means nothing is selected; only selectItem writes this.
        var selected = -1
            private set

        fun selectItem(index: Int) {
            // Out-of-range indices and a repeat of the current selection do nothing, so there is
            // no extra redraw or scroll. With 2 selected, selectItem(4) redraws rows 2 and 4;
            // starting from -1, only row 4 is redrawn.
            if (index !in model.imageList.indices || index == selected) return
            val old = selected
            selected = index
            if (old >= 0) notifyItemChanged(old)
            notifyItemChanged(index)
            if (model.config.autoScroll) mDetailRecycleView.scrollToPosition(index)
        }

        override fun getItemCount() = model.imageList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.valmedex_horizontal_image_list_item, parent, false)
            // A width or height of 0 or less keeps the size from the item layout, and the gap is
            // set as the end margin only when the layout params hold margins.
            if (model.style.itemWidth > 0) view.layoutParams.width = model.style.itemWidth
            if (model.style.itemHeight > 0) view.layoutParams.height = model.style.itemHeight
            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd = model.style.gap
            return ImageHolder(view)
        }

        override fun onBindViewHolder(holder: ImageHolder, position: Int) {
            val image = model.imageList[position]
            holder.image.setImageURI(image.url)
            holder.running.visibility = if (image.status == ImageModel.Status.RUNNING) View.VISIBLE else View.GONE
            holder.failed.visibility = if (image.status == ImageModel.Status.FAIL) View.VISIBLE else View.GONE
            holder.label.text = image.label
            holder.label.visibility = if (image.label.isEmpty()) View.GONE else View.VISIBLE
            // A row looks selected only when highlightSelected is on and it is the adapter's
            // selected row.
            holder.itemView.isSelected = model.config.highlightSelected && position == selected
            holder.itemView.setOnClickListener {
                // The position is read when the tap happens, not when the row was bound, because
                // rows can shift after binding; a row that is being removed gives an index outside
                // the list, and the tap is dropped.
                val index = holder.bindingAdapterPosition
                if (index !in model.imageList.indices) return@setOnClickListener
                // In select mode 1, selectedIndex is written and SelectEvent is sent before the
                // click event; in any other mode, only the click event goes out.
                if (model.config.selectMode == 1) {
                    model.selectedIndex.value = index
                    model.dispatch(SelectEvent(index))
                }
                model.notifyItemClick(ImageClickEvent(index, holder.itemView).also {
                    // ImageModel does not override hashCode, so this hash identifies the model
                    // instance, not its url.
                    it.imageHash = model.imageList[index].hashCode()
                })
            }
        }
    }

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: KwaiImageView = view.findViewById(R.id.valmedex_horizontal_image_item_cover)
        val running: View = view.findViewById(R.id.valmedex_horizontal_image_item_running)
        val failed: View = view.findViewById(R.id.valmedex_horizontal_image_item_failed)
        val label: TextView = view.findViewById(R.id.valmedex_horizontal_image_item_label)
    }

    /**
     * The setters return this so calls can be chained; highlightSelected has no setter and is
     * assigned directly.
     */
    class Config {
        var selectMode = 0
        var autoScroll = false
        var highlightSelected = false

        fun setSelectMode(mode: Int) = apply { selectMode = mode }

        fun setAutoScroll(auto: Boolean) = apply { autoScroll = auto }
    }

    class Style {
        /** Whether the strip shows its scroll bar. */
        var scrollBarVisible = true
        var gap = 0
        var itemWidth = 0
        var itemHeight = 0
        /** Whether the strip takes the full width rather than that of its thumbnails. */
        var fillWidth = false

        fun setScrollBarVisible(visible: Boolean) = apply { this.scrollBarVisible = visible }

        fun setGap(gap: Int) = apply { this.gap = gap }
    }

    /**
     * imageList is read by the adapter on every bind and every tap, so changes to it must be
     * followed by a post to one of the position LiveData for the rows to change.
     */
    class ImageListModel : BaseCardData() {
        val config = Config()
        val style = Style()
        val imageList = ArrayList<ImageModel>()
        val selectedIndex = MutableLiveData<Int>()
        val updatedPosition = MutableLiveData<Int>()
        val insertedPosition = MutableLiveData<Int>()
        val removedPosition = MutableLiveData<Int>()

        init {
            register(ImageClickEvent::class.java)
            register(SelectEvent::class.java)
        }

        fun notifyItemClick(event: ImageClickEvent) {
            dispatch(event)
        }
    }

    /**
     * status changes only through updateStatus. The adapter shows the running mark for RUNNING,
     * the failed mark for FAIL and neither for SUCCESS, but only once the row is bound again.
     */
    class ImageModel(val id: Long, var url: String, status: Status) {
        var status: Status = status
            private set
        var label: String = ""
        var isLipSync = false

        fun updateStatus(status: Status) {
            this.status = status
        }

        enum class Status { SUCCESS, RUNNING, FAIL }
    }

    /**
     * SelectEvent gets its index through getIndex, while ImageClickEvent keeps its own index and
     * also carries the tapped view.
     */
    open class ImageItem(private val index: Int) : ComponentEvent {
        fun getIndex(): Int = index
    }

    class SelectEvent(index: Int) : ImageItem(index)

    class ImageClickEvent(val index: Int, val view: View) : ComponentEvent {
        var imageHash = 0
    }
}
