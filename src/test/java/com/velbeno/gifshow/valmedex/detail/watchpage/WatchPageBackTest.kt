package com.velbeno.gifshow.valmedex.detail.watchpage

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.valmedex.model.ValmedexWork
import app.valmedex.model.VideoResource
import com.velbeno.gifshow.activity.GifshowActivity
import com.velbeno.gifshow.valmedex.model.ValmeDexStatus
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
 * The watch page (J52) opens on the selected work; back first undoes the zoom of the image shown,
 * and only an unzoomed image lets the back press leave the page.
 */
@RunWith(RobolectricTestRunner::class)
class WatchPageBackTest {
    @Test
    fun backResetsTheZoomOfTheShownImageBeforeLeaving() {
        val activity = Robolectric.buildActivity(GifshowActivity::class.java).setup().get()
        val viewModel = WatchViewModel()
        viewModel.successWorkList.addAll((1..2).map { n ->
            ValmedexWork().apply {
                status = ValmeDexStatus.COMPLETED.value
                resource = VideoResource().apply { url = "http://127.0.0.1/$n.png" }
            }
        })
        viewModel.pagerModel.selectedPosition().value = 1
        val component = WatchPageComponent(viewModel.pagerModel, WatchPagerAdapter(viewModel))
        component.bindLifecycleOwner(activity)
        component.init(activity)
        component.bind()
        activity.setContentView(component.getView())
        shadowOf(Looper.getMainLooper()).idle()

        val pager = component.getView().findViewById<ViewPager2>(R.id.valmedex_watch_pager)
        assertEquals(1, pager.currentItem)
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1) as WatchPagerAdapter.PageHolder
        val image = page.presenter.getView()
        image.currentScale = 2f
        assertTrue(component.onBackEvent())
        assertEquals(image.minScale, image.currentScale)
        assertFalse(component.onBackEvent())
    }
}
