/*
 * Turns gestures on a work card into actions. A double tap likes the work, a long press asks for
 * the more-actions dialog, and a single tap controls video playback.
 */
package valmedex.feed.workitem

import android.view.GestureDetector
import android.view.MotionEvent
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import com.velbeno.gifshow.widget.PostCoverVideoView
import feature.RatingGuide
import app.download.ApiHelper

/**
 * 手势处理
 */
class GestureHandler(private val component: WorkItemPresenter) : GestureDetector.SimpleOnGestureListener() {

    /**
     * A double tap never removes a like: an unliked work is starred and may trigger the rating
     * guide, while an already liked one only replays the like animation. Returns true so the
     * gesture counts as handled.
     */
    override fun onDoubleTap(e: MotionEvent): Boolean {
        ApiHelper.RequestDispatcher.dispatch(component.activity()) {
            val workMixData = component.currentWork() as ValmeDexSkitWorkMixData?
            if (workMixData != null) {
                if (!workMixData.starred) {
                    component.rightStubState.toggleStar(true)
                    val host = component.host()
                    if (host != null) {
                        RatingGuide.onWorkStarred(host)
                    }
                } else {
                    component.playLikeAnimation()
                }
            }
        };
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        super.onLongPress(e)
        // Fullscreen blocks this. Setting showMoreDialog to true is what makes MoreDialogObserver
        // open the dialog.
        if (!component.workItemModel().fullscreenActive) {
            component.rightStubState.showMoreDialog.value = true;
        }
    }


    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        val workMixData = component.currentWork() as ValmeDexSkitWorkMixData?
        if (workMixData != null && workMixData.isVideo()) {
            val coverVideoView = component.coverVideoView
            coverVideoView?.apply {
                if (this.isPlaying()) {
                    // Only for video works. A playing video with an active player pauses, a
                    // playing one without an active player is reset, and anything not playing
                    // starts.
                    if (isPlayerActive()) {
                        coverVideoView.pausePlayback()
                    } else {
                        coverVideoView.reset()
                    }
                } else {
                    coverVideoView.play()
                }
            }
        }
        return true
    }

    private fun PostCoverVideoView.isPlayerActive(): Boolean {
        return player?.isActive == true
    }

}
