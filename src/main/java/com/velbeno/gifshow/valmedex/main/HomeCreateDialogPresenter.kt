package com.velbeno.gifshow.valmedex.main

import android.app.Activity
import android.view.View
import android.widget.ImageView

import com.kwai.kling.track.GeneralTracker
import com.velbeno.gifshow.valmedex.common.ValmeDexCreatePageSource
import com.velbeno.gifshow.valmedex.common.ValmeDexCreatePageTaskType

import app.download.ValmeDexNavigator
import app.download.ValmedexUserManager

import jf1.CloseClickListener
import jf1.CloseViewProvider
import jf1.HistoryClickListener
import jf1.HistoryViewProvider
import jf1.ImageCreateClickListener
import jf1.ImageCreateViewProvider
import jf1.ImageViewProvider
import jf1.MotionCreateClickListener
import jf1.MotionCreateViewProvider
import jf1.PostImageRunnable
import jf1.TemplateCreateClickListener
import jf1.TemplateCreateViewProvider
import jf1.VideoCreateClickListener
import jf1.VideoCreateViewProvider

import jv1.PairFactory
import jv1.ViewLazyFactory

import valmedex.ai.video.chat.R

import mv1.MapFactory

import s2.DialogHost

import td1.BaseCardData
import td1.BaseCardHolder

class HomeCreateDialogPresenter(private val model: HomeCreateDialogModel) :
    BaseCardHolder<HomeCreateDialogModel>(model) {
    class HomeCreateDialogModel() : BaseCardData()

    /**
     * Each view comes from a delegate keyed to this presenter, and onBind is the first place they
     * are read.
     */
    private val videoCreateView by ViewLazyFactory.create(VideoCreateViewProvider(this))
    private val imageCreateView by ViewLazyFactory.create(ImageCreateViewProvider(this))
    private val motionCreateView by ViewLazyFactory.create(MotionCreateViewProvider(this))
    private val templateCreateView by ViewLazyFactory.create(TemplateCreateViewProvider(this))
    private val historyView by ViewLazyFactory.create(HistoryViewProvider(this))
    private val closeView by ViewLazyFactory.create(CloseViewProvider(this))
    val imageView: ImageView by ViewLazyFactory.create(ImageViewProvider(this))

    override fun onBind(model: HomeCreateDialogModel) {
        videoCreateView.setOnClickListener(VideoCreateClickListener(this))
        imageCreateView.setOnClickListener(ImageCreateClickListener(this))
        motionCreateView.setOnClickListener(MotionCreateClickListener(this))
        templateCreateView.setOnClickListener(TemplateCreateClickListener(this))
        historyView.setOnClickListener(HistoryClickListener(this))
        closeView.setOnClickListener(CloseClickListener(this))
        /**
         * Posted so the runnable runs later on the UI thread's queue, after the listeners are set
         * and the current binding pass has finished.
         */
        imageView.post(PostImageRunnable(this))
    }

    /**
     * Nothing is released here, so the click listeners stay attached to the views.
     */
    override fun onUnbind() {
    }

    // Two layout variants, picked by the feature switch.
    override fun getLayoutId(): Int {
        return if (ValmedexUserManager.isKwaveEffectEnabled()) {
            R.layout.valmedex_home_dialog_ai_seleted
        } else {
            R.layout.valmedex_home_dialog_ai_seleted2
        }
    }

    fun dismissDialog() {
        // Hiding goes through the model's visibility rather than closing a dialog directly.
        model.setVisible(false)
    }

    fun startCreate(taskType: ValmeDexCreatePageTaskType) {
        // With no dialog host there is nothing to open the create page from, so the click does
        // nothing.
        val dialogHost: DialogHost = getDialogHost() ?: return
        ValmeDexNavigator.openCreatePage(dialogHost, taskType, ValmeDexCreatePageSource.HomeBottom)
    }

    fun trackOperation(view: View?, operationType: String) {
        // The tracker needs an Activity. A null view or a context that is not an Activity drops
        // the event silently.
        val activity = view?.context as? Activity ?: return
        GeneralTracker.logEvent(
            "TAB_AI_CREAT_DIALOG", activity,
            MapFactory.mapOf(PairFactory.pairOf("operation_type", operationType))
        )
    }
}
