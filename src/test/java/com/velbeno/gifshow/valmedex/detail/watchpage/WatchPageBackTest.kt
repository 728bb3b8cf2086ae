/*
 * Builds a WatchPageComponent over a WatchViewModel that holds two completed image works with
 * position 1 selected. It binds the component to a GifshowActivity and returns it together with
 * the zoom view of the page holder at position 1. One test sets a zoom and sends back events to
 * the component. The other sends synthetic touches for a double tap and a drag and checks where
 * the image is drawn.
 */
package com.velbeno.gifshow.valmedex.detail.watchpage

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.valmedex.model.ValmedexWork
import app.valmedex.model.VideoResource
import com.velbeno.gifshow.activity.GifshowActivity
import com.velbeno.gifshow.valmedex.model.ValmeDexStatus
import com.velbeno.gifshow.valmedex.view.ValmeDexZoomImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pager.WatchPageComponent
import valmedex.ai.video.chat.R
import viewmodel.WatchViewModel

/**
 * The watch page opens on the selected work; back first undoes the zoom of the image shown,
 * and only an unzoomed image lets the back press leave the page; a zoomed image narrower than the
 * page stays centred when dragged.
 */
@RunWith(RobolectricTestRunner::class)
class WatchPageBackTest {
    /**
     * The order is bindLifecycleOwner, then init, then bind, then setContentView; idling the main
     * looper afterwards lets the pager lay out its pages.
     */
    private fun shownImage(): Pair<WatchPageComponent, ValmeDexZoomImageView> {
        val activity = Robolectric.buildActivity(GifshowActivity::class.java).setup().get()
        val viewModel = WatchViewModel()
        viewModel.successWorkList.addAll((1..2).map { n ->
            ValmedexWork().apply {
                status = ValmeDexStatus.COMPLETED.value
                resource = VideoResource().apply { url = "http://127.0.0.1/$n.png" }
            }
        })
        // The selection is set before the component exists, so the pager opens on the second work,
        // as the check of currentItem confirms.
        viewModel.pagerModel.selectedPosition().value = 1
        val component = WatchPageComponent(viewModel.pagerModel, WatchPagerAdapter(viewModel))
        component.bindLifecycleOwner(activity)
        component.init(activity)
        component.bind()
        activity.setContentView(component.getView())
        shadowOf(Looper.getMainLooper()).idle()

        val pager = component.getView().findViewById<ViewPager2>(R.id.valmedex_watch_pager)
        assertEquals(1, pager.currentItem)
        // The only child of ViewPager2 is its inner RecyclerView, so the holder for adapter
        // position 1 is looked up there.
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1) as WatchPagerAdapter.PageHolder
        return component to page.presenter.getView()
    }

    @Test
    fun backResetsTheZoomOfTheShownImageBeforeLeaving() {
        val (component, image) = shownImage()
        image.currentScale = 2f
        // The first back only resets the scale to minScale and reports the event as handled; the
        // second back, with no zoom left, returns false so the page can be left.
        assertTrue(component.onBackEvent())
        assertEquals(image.minScale, image.currentScale)
        assertFalse(component.onBackEvent())
    }

    /** A tall image zoomed in by a double tap, still narrower than the view, stays centred when dragged. */
    @Test
    fun aDraggedNarrowZoomedImageStaysCentred() {
        val image = shownImage().second
        // The bitmap is 10 pixels wide and 400 tall, so even at twice the scale its width stays
        // below the view's width.
        image.setImageDrawable(BitmapDrawable(image.resources, Bitmap.createBitmap(10, 400, Bitmap.Config.ARGB_8888)))
        val downTime = SystemClock.uptimeMillis()
        // Every event shares one downTime, ms is the offset from it, and y is fixed at 100.
        fun touch(action: Int, ms: Long, x: Float) = image.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + ms, action, x, 100f, 0))
        // Two taps 150 ms apart count as a double tap, which zooms the image to a scale of 2.
        touch(MotionEvent.ACTION_DOWN, 0, 100f); touch(MotionEvent.ACTION_UP, 50, 100f)
        touch(MotionEvent.ACTION_DOWN, 150, 100f); touch(MotionEvent.ACTION_UP, 200, 100f)
        assertEquals(2f, image.currentScale)
        // The drag starts at 1000 ms, long after the double tap, and moves 60 pixels to the right.
        touch(MotionEvent.ACTION_DOWN, 1000, 100f); touch(MotionEvent.ACTION_MOVE, 1050, 160f); touch(MotionEvent.ACTION_UP, 1100, 160f)
        val rect = image.getAttacher().getDisplayRect()!!
        assertTrue(rect.width() < image.width)
        // The drawn rect's centre must stay within 1 pixel of the view's centre.
        assertEquals(image.width / 2f, rect.centerX(), 1f)
    }
}
