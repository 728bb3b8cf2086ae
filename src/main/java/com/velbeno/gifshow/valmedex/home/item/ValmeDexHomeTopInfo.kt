/*
 * A home card holder that wires five entrance views to click listeners, each given this holder. It
 * shows or hides the AI sound entrance from a flag in the user manager. initViews must run before
 * bindData, because bindData reads the lateinit views. bindData sets the AI sound visibility at
 * once and subscribes to TopInfoEvent with a listener holding this holder. The model has no data
 * of its own; the holder only needs the card type.
 */
package com.velbeno.gifshow.valmedex.home.item

import android.view.View
import component.BaseCardData
import component.BaseCardHolder
import event.TopInfoEvent
import home.AiSoundClickListener
import home.EffectClickListener
import home.ImageToVideoClickListener
import valmedex.home.ui.TextImg2VideoFinder
import home.TextToImageClickListener
import home.TextToVideoClickListener
import valmedex.home.ui.TextTxt2VideoFinder
import home.TopInfoEventListener
import valmedex.ai.video.chat.R
import app.download.ValmedexUserManager

class ValmeDexHomeTopInfo(model: TopInfoViewModel) : BaseCardHolder<ValmeDexHomeTopInfo.TopInfoViewModel>(model) {

    /**
     * The finder objects are built with this holder during construction, before initViews has set
     * any view.
     */
    val txt2VideoFinder = lazy(TextTxt2VideoFinder(this))
    val img2VideoFinder = lazy(TextImg2VideoFinder(this))

    lateinit var mImageToVideoView: View
    lateinit var mTextToVideoView: View
    lateinit var mTextToImageView: View
    lateinit var mEffectView: View
    lateinit var mAiSoundView: View

    override fun getLayoutId(): Int {
        return R.layout.valmedex_home_top_info
    }

    override fun initViews() {
        mImageToVideoView = findView(R.id.valmedex_home_entrance_img_2_video)
        mTextToVideoView = findView(R.id.valmedex_home_entrance_txt_2_video)
        mTextToImageView = findView(R.id.valmedex_home_entrance_txt_2_img)
        mEffectView = findView(R.id.valmedex_home_entrance_effect)
        mAiSoundView = findView(R.id.valmedex_home_entrance_ai_sound)
    }

    override fun bindData(data: TopInfoViewModel) {
        // Visibility is set on every bind, and again on each TopInfoEvent (posted by the profile refresh).
        updateAiSoundVisibility()

        subscribe(TopInfoEvent::class.java, TopInfoEventListener(this))

        mImageToVideoView.setOnClickListener(ImageToVideoClickListener(this))
        mTextToVideoView.setOnClickListener(TextToVideoClickListener(this))
        mTextToImageView.setOnClickListener(TextToImageClickListener(this))
        mEffectView.setOnClickListener(EffectClickListener(this))
        mAiSoundView.setOnClickListener(AiSoundClickListener(this))
    }

    /**
     * Reads mAiSoundView, so it must only be called after initViews; GONE also removes the
     * entrance from layout, not just hides it.
     */
    fun updateAiSoundVisibility() {
        val isNeedShowAiSound = ValmedexUserManager.isKwaveEffectEnabled()
        if (isNeedShowAiSound) {
            mAiSoundView.visibility = View.VISIBLE
        }else{
            mAiSoundView.visibility = View.GONE
        }
    }

    class TopInfoViewModel : BaseCardData()

}
