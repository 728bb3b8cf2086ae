/*
 * Wraps a ViewPager in a frame that clips it to a rounded outline. BannerController drives the
 * pager between resume and pause. setBanner only replaces the adapter's list, so the new banners
 * appear after refresh notifies the adapter, jumps to page 0 and reports that page. Both page
 * selection and refresh report through expose, which records reported positions in exposed.
 */
package com.velbeno.gifshow.valmedex.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.velbeno.gifshow.widget.banner.BannerAdapter
import com.velbeno.gifshow.widget.banner.BannerController

/**
 * A row of banners that turn by themselves: its height follows its width by the aspect ratio; each
 * banner that comes into view is reported once per refresh.
 */
class KwaiHomeBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val pager = ViewPager(context)
    private val adapter = BannerAdapter()
    private val controller = BannerController(pager)
    /**
     * Holds the positions already reported since the last refresh, and only refresh clears it, so
     * swiping back to a page does not report it again.
     */
    private val exposed = HashSet<Int>()
    private var aspectRatio = 0f
    private var radius = 0

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        pager.adapter = adapter
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                expose(position)
            }
        })
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The outline is rebuilt from radius each time it is invalidated; a radius of 0
                // gives square corners.
                outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
            }
        }
        clipToOutline = true
    }

    fun setBanner(banners: List<BannerAdapter.BannerModel>) {
        adapter.banners.clear()
        adapter.banners.addAll(banners)
    }

    fun setRadius(radius: Int) {
        this.radius = radius
        invalidateOutline()
    }

    /** Width divided by height; 0 leaves the height to the layout. */
    fun setAspectRatio(ratio: Float) {
        aspectRatio = ratio
        requestLayout()
    }

    fun setPaddingHorizontal(padding: Int) {
        // The padding goes on the pager, not on the frame, and its top and bottom padding are
        // kept.
        pager.setPadding(padding, pager.paddingTop, padding, pager.paddingBottom)
    }

    fun setListener(listener: BannerController.BannerActionListener) {
        adapter.listener = listener
    }

    /** Shows the banners given last from the first one. */
    fun refresh() {
        exposed.clear()
        adapter.notifyDataSetChanged()
        pager.currentItem = 0
        expose(0)
    }

    fun resume() {
        controller.resume()
    }

    fun pause() {
        controller.pause()
    }

    private fun expose(position: Int) {
        // A position past the list, as before any banners are set, reports nothing and is not
        // recorded.
        val model = adapter.banners.getOrNull(position) ?: return
        if (exposed.add(position)) {
            adapter.listener?.onBannerExposed(model, position)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (aspectRatio > 0f) {
            // For example, a width of 1080 and a ratio of 2.5 give an exact height of 432, and the
            // parent's height spec is ignored; a ratio of 0 or less uses the normal measure.
            val height = (MeasureSpec.getSize(widthMeasureSpec) / aspectRatio).toInt()
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
