package com.velbeno.gifshow.widget

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import java.util.BitSet
import listener.SwipeListener
import listener.SwipeSource

/**
 * Frame around an activity's content that closes the page when it is dragged to the right far
 * enough. Any source may turn the swipe off under its own flag; it works only while no flag is set.
 * A panel put over the page (a view added after it) takes the gestures: the listeners hear that the
 * page no longer takes the swipe, and that it does again once the panel is gone.
 */
class SwipeLayout(context: Context) : FrameLayout(context) {

    fun interface OnSwipedListener {
        fun onSwiped()
    }

    var onSwipedListener: OnSwipedListener? = null

    private val disabledFlags = BitSet()
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    private val swipeListeners = ArrayList<SwipeListener>()

    fun addSwipeListener(listener: SwipeListener) {
        swipeListeners.add(listener)
    }

    fun removeSwipeListener(listener: SwipeListener) {
        swipeListeners.remove(listener)
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        if (childCount == 2) reportState(false)
    }

    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        if (childCount == 1) reportState(true)
    }

    private fun reportState(pageSwipes: Boolean) {
        swipeListeners.toList().forEach { it.onStateChanged(pageSwipes, SwipeSource.PANEL) }
    }

    fun setSwipeDisabled(disabled: Boolean, flag: Int) {
        if (disabled) disabledFlags.set(flag) else disabledFlags.clear(flag)
    }

    fun isSwipeEnabled(): Boolean = disabledFlags.isEmpty

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isSwipeEnabled()) {
            return false
        }
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                // A drag counts once it goes right past the slop and more sideways than up or down.
                if (dx > touchSlop && dx > 2 * Math.abs(ev.y - downY)) {
                    dragging = true
                }
            }
        }
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!dragging) {
            return super.onTouchEvent(ev)
        }
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> getChildAt(0)?.translationX = Math.max(0f, ev.x - downX)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                val child = getChildAt(0)
                // Released past a third of the width the page closes, else it slides back.
                if (child != null && child.translationX > width / 3f) {
                    onSwipedListener?.onSwiped()
                } else {
                    child?.translationX = 0f
                }
            }
        }
        return true
    }
}
