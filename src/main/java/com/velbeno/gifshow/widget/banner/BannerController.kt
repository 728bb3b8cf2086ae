package com.velbeno.gifshow.widget.banner

import androidx.viewpager.widget.ViewPager

/**
 * Turns the pages of a banner every few seconds while it is resumed.
 */
class BannerController(private val pager: ViewPager) : Runnable {

    /** Hears which banner came into view and which was tapped. */
    interface BannerActionListener {
        fun onBannerExposed(item: BannerAdapter.BannerModel, position: Int)

        fun onBannerClick(item: BannerAdapter.BannerModel, position: Int)
    }

    private var running = false

    fun resume() {
        if (!running) {
            running = true
            pager.postDelayed(this, INTERVAL_MS)
        }
    }

    fun pause() {
        running = false
        pager.removeCallbacks(this)
    }

    override fun run() {
        val count = pager.adapter?.count ?: 0
        if (running && count > 1) {
            pager.currentItem = (pager.currentItem + 1) % count
        }
        if (running) {
            pager.postDelayed(this, INTERVAL_MS)
        }
    }

    companion object {
        const val INTERVAL_MS = 3000L
    }
}
