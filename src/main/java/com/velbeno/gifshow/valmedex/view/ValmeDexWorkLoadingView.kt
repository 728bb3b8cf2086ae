package com.velbeno.gifshow.valmedex.view

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * The progress ring of a running task. The server gives no percentage, so the progress is counted
 * from the time the task was first shown (kept per task id, so rebinding a row does not restart
 * it), one percent per tick, stopping at 99 until the task ends.
 */
class ValmeDexWorkLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    fun interface ProgressListener {
        fun onProgress(percent: Int)
    }

    private var taskId = 0L
    private var listener: ProgressListener? = null
    private val ticker = object : Runnable {
        override fun run() {
            val percent = percentOf(taskId)
            progress = percent
            listener?.onProgress(percent)
            if (percent < 99 && isAttachedToWindow) postDelayed(this, TICK_MS)
        }
    }

    init {
        max = 100
    }

    fun startProgress(taskId: Long, listener: ProgressListener) {
        removeCallbacks(ticker)
        this.taskId = taskId
        this.listener = listener
        startTimes.getOrPut(taskId) { SystemClock.elapsedRealtime() }
        ticker.run()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (listener != null) {
            removeCallbacks(ticker)
            post(ticker)
        }
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(ticker)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val TICK_MS = 600L
        private val startTimes = HashMap<Long, Long>()

        private fun percentOf(taskId: Long): Int {
            val start = startTimes[taskId] ?: return 0
            return ((SystemClock.elapsedRealtime() - start) / TICK_MS).toInt().coerceIn(0, 99)
        }
    }
}
