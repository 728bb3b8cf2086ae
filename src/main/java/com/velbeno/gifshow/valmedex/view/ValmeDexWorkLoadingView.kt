package com.velbeno.gifshow.valmedex.view

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * Progress bar of a running generation task. The server reports no percentage, so the bar
 * estimates one from the time since the task was first shown (kept per task id for the process),
 * creeping towards 99 % over about two minutes and reporting each new value to its listener.
 */
class ValmeDexWorkLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.progressBarStyleHorizontal
) : ProgressBar(context, attrs, defStyle) {

    fun interface ProgressListener {
        fun onProgress(percent: Int)
    }

    private var taskId = 0L
    private var listener: ProgressListener? = null

    private val tick = object : Runnable {
        override fun run() {
            val percent = estimate(taskId)
            progress = percent
            listener?.onProgress(percent)
            if (percent < MAX_PERCENT && isAttachedToWindow) {
                postDelayed(this, TICK_MS)
            }
        }
    }

    init {
        max = 100
    }

    /** Shows the estimated progress of task [id] and keeps it moving while the view is attached. */
    fun startProgress(id: Long, listener: ProgressListener) {
        taskId = id
        this.listener = listener
        removeCallbacks(tick)
        tick.run()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (listener != null) {
            removeCallbacks(tick)
            post(tick)
        }
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val MAX_PERCENT = 99
        private const val TICK_MS = 1000L
        private const val EXPECTED_MS = 120_000L
        private val startTimes = HashMap<Long, Long>()

        @JvmStatic
        fun estimate(taskId: Long): Int {
            val start = startTimes.getOrPut(taskId) { SystemClock.elapsedRealtime() }
            val elapsed = SystemClock.elapsedRealtime() - start
            return (elapsed * MAX_PERCENT / EXPECTED_MS).toInt().coerceIn(0, MAX_PERCENT)
        }
    }
}
