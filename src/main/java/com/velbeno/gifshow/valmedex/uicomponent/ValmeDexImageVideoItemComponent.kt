/*
 * Shows one page of a media pager as an image, a video or an audio cover, and drives playback for
 * it. bindItem reads an ItemModel, picks which views to show, builds or reuses the audio player,
 * and wires click, progress and seek handling. The lifecycle hooks onVisible, onHide, onPause and
 * onDestroy then start, pause or release the players. isVisibleToUser and itemType are shared
 * state, and the lifecycle observer and the pause and resume helpers act only when they match.
 * Progress from either player, and seekPosition requests going the other way, pass through the
 * component's current ComponentModel.
 */
package com.velbeno.gifshow.valmedex.uicomponent

import android.view.View
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import audio.AudioCompletionListener
import audio.AudioErrorListener
import audio.AudioInfoListener
import audio.AudioPlayer
import audio.AudioPreparedListener
import audio.AudioProgressListener
import com.kwai.framework.player.core.KernelPlayerInitializer
import com.kwai.video.wayne.player.main.WaynePlayerFactory
import com.velbeno.gifshow.image.KwaiImageView
import com.velbeno.gifshow.valmedex.uicomponent.ValmeDexImageVideoViewPage2.ItemModel
import com.velbeno.gifshow.valmedex.view.ValmeDexWorkLoadingView
import com.velbeno.gifshow.log.utils.ExceptionHandler
import com.velbeno.gifshow.model.CDNUrl
import com.velbeno.gifshow.widget.PostCoverVideoView
import component.Callbacks
import valmedex.ai.video.chat.R
import com.velbeno.gifshow.valmedex.base.recycleview.item.ValmeDexRecycleItemComponent
import component.BaseCardData as BaseComponentModel
import logging.AppLog
import playerbuild.PlayerBuildData
import android.text.TextUtils as TextUtil

class ValmeDexImageVideoItemComponent(model: ComponentModel) : ValmeDexRecycleItemComponent<ValmeDexImageVideoItemComponent.ComponentModel, Any?>(model) {
  /**
   * Kept across rebinds, so bindItem can reuse an already built player when the same audio path
   * comes back.
   */
  var audioPlayer = AudioPlayer()
  /**
   * Changed only by successful binds, so a RUNNING or FAIL item keeps the type of the last
   * successful one. pauseAudio, resumeAudio, the cover click handler and seek handling all check
   * it.
   */
  var itemType: ItemModel.ItemType = ItemModel.ItemType.IMAGE
  /** Whether this page is the one shown. */
  var isVisibleToUser = false
  /**
   * Follows the host lifecycle once registered. Pausing and resuming the host pauses and restarts
   * both players, but only while this page is the visible one.
   */
  val videoObserver: DefaultLifecycleObserver = object : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
      if (isVisibleToUser) {
        videoView.play()
        audioPlayer.start()
      }
    }

    override fun onPause(owner: LifecycleOwner) {
      if (isVisibleToUser) {
        videoView.pausePlayback()
        audioPlayer.pause()
      }
    }
  }

  /**
   * Every bind starts by hiding the image, the video and the play button and by unregistering the
   * lifecycle observer. A recycled component therefore shows nothing from its previous item until
   * the branch for the new status and type turns views back on.
   */
  override fun bindItem(data: Any?, position: Int) {
    val model = data as ItemModel
    imageView.visibility = View.GONE
    videoView.visibility = View.GONE
    mPlayBtn.visibility = View.GONE
    lifecycle.removeObserver(videoObserver)
    if (model.status == ItemModel.Status.SUCCESS) {
      if (model.isVideo) {
        itemType =  ItemModel.ItemType.VIDEO
        imageView.visibility = View.GONE
        videoView.visibility = View.VISIBLE
        val cover = CDNUrl(null, model.cover)
        val url = CDNUrl(null, model.url)
        videoView.setOnClickListener(object : View.OnClickListener {
          override fun onClick(v: View?) {
            if (videoView.isPlaying()) {
              videoView.pausePlayback()
            } else {
              videoView.play()
            }
          }

        })
        videoView.updateUrls(
          mutableListOf(cover),
          mutableListOf(url)
        )

        lifecycle.removeObserver(videoObserver)
        // Adding to a lifecycle that is already resumed replays onResume at once, so a visible
        // video page starts playing as soon as it is bound.
        lifecycle.addObserver(videoObserver)
      } else {
        if (model.type == ItemModel.ItemType.AUDIO) {
          itemType =  ItemModel.ItemType.AUDIO
          videoView.visibility = View.GONE
          imageView.visibility = View.VISIBLE
          imageView.setImageURI(model.cover)
          // Only rebuild the player when the source changes or playback has to restart from the beginning
          val filePath = model.url
          // For example, binding the same path again with startPosition 0 skips this block and
          // keeps the existing player and its prepared state.
          if (!TextUtil.equals(audioPlayer.filePath, filePath) || audioPlayer.startPosition != 0L) {
            AppLog.get().info(audioPlayer.tag, "setFilePath $filePath")
            audioPlayer.release()
            audioPlayer.filePath = filePath
            audioPlayer.startPosition = 0L
            audioPlayer.prepared = false
            audioPlayer.completed = false
            // If creating the player throws, the error is logged and binding continues. The let
            // blocks below run only when player is non-null.
            try {
              audioPlayer.player = WaynePlayerFactory.createPlayer(
                PlayerBuildData(audioPlayer.tag)
                  .setBizFt(":ks-kernels:kwai-players").setStartPlayType(0).setNormalUrl(audioPlayer.filePath, 1)
                  .setStartPosition(audioPlayer.startPosition)
              )
            } catch (e: Exception) {
              ExceptionHandler.handleCaughtException(e)
              AppLog.get().error(audioPlayer.tag, "setDataSource \n", e)
            }
            audioPlayer.player?.let { KernelPlayerInitializer.initialize(it.kernelPlayer) }
            audioPlayer.player?.let { player ->
              player.setLooping(false)
              // Listeners are registered before prepareAsync, so the prepared callback cannot
              // arrive before its listener is attached.
              player.addOnCompletionListener(AudioCompletionListener(audioPlayer))
              player.addOnPreparedListener(AudioPreparedListener(audioPlayer))
              player.addOnErrorListener(AudioErrorListener(audioPlayer))
              player.addOnInfoListener(AudioInfoListener(audioPlayer))
              player.addOnProgressChangeListener(AudioProgressListener(audioPlayer))
              player.prepareAsync()
            }
          }
          // Runs on every audio bind, whether the player was reused or rebuilt, and turns looping
          // on after the build step set it off.
          audioPlayer.player?.setLooping(true)
          // Tapping the cover toggles the audio, and the play button is visible only while the
          // audio is paused.
          imageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
              if (itemType == ItemModel.ItemType.AUDIO) {
                if (audioPlayer.isPlaying) {
                  audioPlayer.pause()
                  mPlayBtn.visibility = View.VISIBLE
                } else {
                  audioPlayer.start()
                  mPlayBtn.visibility = View.GONE
                }
              }
            }

          })
        } else {
          itemType =  ItemModel.ItemType.IMAGE
          videoView.visibility = View.GONE
          imageView.visibility = View.VISIBLE
          imageView.setImageURI(model.url)
          // Image items report taps through the item view. The callback is read from the current
          // model at tap time, and nothing happens when it is null.
          itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
              val clickCallback = getCurrentModel().clickCallback
              if(clickCallback != null){
                clickCallback.onItemClick(this@ValmeDexImageVideoItemComponent.itemView, position)
              }
            }

          })
        }
      }
      // When the video view has no player, the chain yields null and no progress listener is
      // attached.
      videoView.player?.api?.addOnProgressChangeListener { positionMs, totalMs ->
        notifyProgress(
          this@ValmeDexImageVideoItemComponent,
          positionMs,
          totalMs
        )
      }
      // Assigned, not added, so each bind replaces the previous audio progress handler. The third
      // argument is ignored.
      audioPlayer.onProgressChanged = { current: Long, duration: Long, _: Int ->
        notifyProgress(
          this@ValmeDexImageVideoItemComponent,
          current,
          duration
        )
      }

      // A non-null value posted to seekPosition is used as a seek position for the bound video or
      // audio. Image items ignore it.
      observe(getCurrentModel().seekPosition, object : Observer<Long?>{
        override fun onChanged(value: Long?) {
          if (value == null) {
            return
          }
          if (itemType == ItemModel.ItemType.VIDEO) {
            // Video seeks take an Int, so values above Int.MAX_VALUE wrap when converted.
            videoView.seekTo(value.toInt())
          }
          if (itemType == ItemModel.ItemType.AUDIO) {
            audioPlayer.seekTo(value)
          }
        }

      })
    }
    // The failed and loading views depend only on status, so they are set for every item,
    // including the non-SUCCESS ones that skipped the block above.
    failedView.visibility =
      if (model.status == ItemModel.Status.FAIL) View.VISIBLE else View.GONE
    loadingView.visibility =
      if (model.status == ItemModel.Status.RUNNING) View.VISIBLE else View.GONE
    if (loadingView.visibility == View.VISIBLE) {
      // Progress is shown as a whole percentage. For example, a value of 42 is formatted as 42%.
      loadingView.startProgress(model.id) { progress: Int ->
        progressText.text = "正在生成：${String.format("%d%%", progress)}"
      }
    }
  }
  override fun getLayoutId(): Int {
    return R.layout.valmedex_image_video_list_item2
  }

  override fun bindData(data: ComponentModel) {
  }

  lateinit var loadingView: ValmeDexWorkLoadingView
  lateinit var progressText: TextView
  lateinit var failedView: View
  lateinit var imageView: KwaiImageView
  lateinit var videoView: PostCoverVideoView
  lateinit var mPlayBtn: KwaiImageView

  /**
   * Must run before bindItem or any lifecycle hook, because all the lateinit views are read there.
   */
  override fun initViews() {
    loadingView = findView(R.id.valmedex_work_loading)
    failedView = findView(R.id.valmedex_kwai_fail_view)
    imageView = findView(R.id.valmedex_kwai_image_view)
    videoView = findView(R.id.valmedex_kwai_video_view)
    mPlayBtn = findView(R.id.play_btn)
    progressText = findView(R.id.klign_loading_progress_text)
  }

  /**
   * Acts only for audio items, and the play button stays visible while the audio is paused.
   */
  fun pauseAudio() {
    if (itemType == ItemModel.ItemType.AUDIO) {
      audioPlayer.pause()
      mPlayBtn.visibility = View.VISIBLE
    }
  }

  fun resumeAudio() {
    if (itemType == ItemModel.ItemType.AUDIO) {
      audioPlayer.start()
      mPlayBtn.visibility = View.GONE
    }
  }

  /**
   * The video pause is keyed on the data's isVideo, while the audio pause is keyed on itemType.
   * The transition name is cleared so a hidden page keeps no shared-element name.
   */
  override fun onHide() {
    super.onHide()
    isVisibleToUser = false
    val model = data as ItemModel?
    if (model?.isVideo == true) {
      videoView.pausePlayback()
    }
    pauseAudio()

    itemView.transitionName = null
  }

  /**
   * Unregisters the observer before releasing, so no later lifecycle event can call play or start
   * on released players.
   */
  override fun onDestroy() {
    super.onDestroy()
    lifecycle.removeObserver(videoObserver)
    videoView.pausePlayback()
    videoView.releasePlayer()
    audioPlayer.release()
    itemView.transitionName = null
  }

  /**
   * Pauses video on every item type, unlike onHide, which checks isVideo first.
   */
  override fun onPause() {
    super.onPause()
    videoView.pausePlayback()
    pauseAudio()
  }

  override fun onVisible() {
    super.onVisible()
    isVisibleToUser = true
    val model = data as ItemModel?
    if (model?.isVideo == true) {
      videoView.play()
    }
    resumeAudio()
    // Sends the audio position and duration right away, so the listener has a value without
    // waiting for a progress event. Each falls back to 0 when no audio player exists.
    val callback = getCurrentModel().progressCallback
    if (callback != null) {
      callback.accept(
        audioPlayer.player?.currentPosition ?: 0L,
        audioPlayer.player?.duration ?: 0L
      )
    }
  }

  /**
   * Model for the item components. seekPosition carries seek requests into the bound page.
   */
  class ComponentModel : BaseComponentModel() {
    var clickCallback: Callbacks.ItemClickCallback<View,Int>? = null
    var progressCallback: Callbacks.PairCallback<Long, Long>? = null
    /**
     * Starts with no value, so nothing seeks until a position is posted.
     */
    val seekPosition: MutableLiveData<Long> = MutableLiveData<Long>()
  }

  companion object {
    /**
     * Forwards progress to the component's current model. With no progressCallback set, the values
     * are dropped.
     */
    fun notifyProgress(component: ValmeDexImageVideoItemComponent, progress:Long, total:Long) {
      val model = component.getCurrentModel()
      val callback = model.progressCallback
      if (callback != null) {
        callback.accept(progress, total)
      }
    }
  }
}
