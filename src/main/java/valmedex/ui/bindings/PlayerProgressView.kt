/*
 * Binds a seek bar and a time label to a shared model. The model's LiveData drive the view:
 * audioMode shows or hides it, and each new position moves the bar and rewrites the "mm:ss /
 * mm:ss" label against duration. A drag by the user goes the other way, through positionCallback.
 * duration is a plain field that nothing observes, so it must be set before the position that
 * needs it is posted.
 */
package valmedex.ui.bindings

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import component.BaseCardData
import component.BaseCardHolder
import component.Callbacks
import valmedex.ai.video.chat.R
import java.util.Locale

/**
 * Seek bar under the pager of an audio task: follows the playing position and hands a position
 * the user drags to back to the pager. Hidden unless in audio mode.
 */
class PlayerProgressView(model: PlayerProgressModel) : BaseCardHolder<PlayerProgressView.PlayerProgressModel>(model) {
    private lateinit var seekBar: SeekBar
    private lateinit var timeView: TextView

    override fun getLayoutId(): Int = R.layout.valmedex_player_progress

    override fun initViews() {
        seekBar = findView(R.id.valmedex_player_progress_bar)
        timeView = findView(R.id.valmedex_player_progress_time)
    }

    override fun bindData(model: PlayerProgressModel) {
        observe(model.audioMode) { itemView.visibility = if (it == true) View.VISIBLE else View.GONE }
        // max is read from duration again on every position update. If duration is still 0, the
        // bar cannot move, because SeekBar clamps progress to max.
        observe(model.position) { position ->
            seekBar.max = model.duration.toInt()
            seekBar.progress = position.toInt()
            timeView.text = formatTime(position) + " / " + formatTime(model.duration)
        }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                // Setting progress in the observer above also fires this listener. Without the
                // fromUser check, every playback tick would be sent back to the pager as a seek.
                if (fromUser) model.positionCallback?.accept(progress.toLong(), model.duration)
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}

            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
    }

    private fun formatTime(ms: Long): String {
        // Integer division truncates, so 125999 ms becomes 125 s and shows as "02:05". Minutes are
        // never capped, so 3600000 ms shows as "60:00".
        val seconds = ms / 1000
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }

    class PlayerProgressModel : BaseCardData() {
        var positionCallback: Callbacks.PairCallback<Long, Long>? = null
        val position = MutableLiveData<Long>()
        var duration = 0L
        val audioMode = MutableLiveData(false)

        fun setAudioMode(audio: Boolean) {
            audioMode.value = audio
        }
    }
}
