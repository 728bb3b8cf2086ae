/*
 * Presents a creation dialog as a card holder whose visibility follows a LiveData flag in its
 * model. bindData gives each option view, created lazily on first access, its own click listener.
 * It then subscribes to the flag so the root view switches between VISIBLE and GONE, and posts a
 * runnable to the image view. startCreate, trackOperation and dismissDialog are public entry
 * points: they open the create page for a task type, log an operation, and clear the flag. The
 * back key closes the dialog only while the flag is true.
 */
package com.velbeno.gifshow.valmedex.main

import android.app.Activity
import android.view.View
import android.widget.ImageView

import com.kwai.kling.track.GeneralTracker
import com.velbeno.gifshow.valmedex.common.ValmeDexCreatePageSource
import com.velbeno.gifshow.valmedex.common.ValmeDexCreatePageTaskType

import app.download.ValmeDexNavigator
import app.download.ValmedexUserManager

import createdialog.CloseClickListener
import createdialog.CloseViewProvider
import createdialog.HistoryClickListener
import createdialog.HistoryViewProvider
import createdialog.ImageCreateClickListener
import createdialog.ImageCreateViewProvider
import createdialog.ImageViewProvider
import createdialog.MotionCreateClickListener
import createdialog.MotionCreateViewProvider
import createdialog.PostImageRunnable
import createdialog.TemplateCreateClickListener
import createdialog.TemplateCreateViewProvider
import createdialog.VideoCreateClickListener
import createdialog.VideoCreateViewProvider


import valmedex.ai.video.chat.R


import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import component.BaseCardData
import component.BaseCardHolder

/**
 * The constructor's model is kept so dismissDialog and onBackEvent reach the same flag that
 * bindData normally observes.
 */
class HomeCreateDialogPresenter(private val model: HomeCreateDialogModel) :
    BaseCardHolder<HomeCreateDialogPresenter.HomeCreateDialogModel>(model) {
    /**
     * Holds the state this presenter reacts to; setting visible to true shows the dialog through
     * the observer registered in bindData.
     */
    class HomeCreateDialogModel() : BaseCardData() {
        /** Whether the dialog shows; it starts hidden. */
        val visible: MutableLiveData<Boolean> = MutableLiveData(false)

        /**
         * Assigns through LiveData.setValue, which must be called on the main thread and notifies
         * active observers at once.
         */
        fun setVisible(show: Boolean) {
            visible.value = show
        }
    }

    /**
     * Each lazy view is built by running its provider on first access, which here happens in
     * bindData.
     */
    private val videoCreateView by lazy(VideoCreateViewProvider(this))
    private val imageCreateView by lazy(ImageCreateViewProvider(this))
    private val motionCreateView by lazy(MotionCreateViewProvider(this))
    private val templateCreateView by lazy(TemplateCreateViewProvider(this))
    private val historyView by lazy(HistoryViewProvider(this))
    private val closeView by lazy(CloseViewProvider(this))
    /**
     * Public, unlike the other views; bindData posts a runnable to it.
     */
    val imageView: ImageView by lazy(ImageViewProvider(this))

    /**
     * The click listeners are set first and the observer second. The image runnable is posted
     * last, so View.post defers it until the view is attached and the message queue reaches it.
     */
    override fun bindData(model: HomeCreateDialogModel) {
        videoCreateView.setOnClickListener(VideoCreateClickListener(this))
        imageCreateView.setOnClickListener(ImageCreateClickListener(this))
        motionCreateView.setOnClickListener(MotionCreateClickListener(this))
        templateCreateView.setOnClickListener(TemplateCreateClickListener(this))
        historyView.setOnClickListener(HistoryClickListener(this))
        closeView.setOnClickListener(CloseClickListener(this))
        // Observes the model passed in here, not necessarily the constructor's. True shows the
        // root view; false removes it from layout with GONE.
        observe(model.visible, Observer { itemView.visibility = if (it) View.VISIBLE else View.GONE })
        imageView.post(PostImageRunnable(this))
    }

    fun onUnbind() {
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
        model.setVisible(false)
    }

    /** Back closes the dialog while it shows. */
    override fun onBackEvent(): Boolean {
        // A null or false value means hidden, so the event passes on; returning true tells the
        // caller the back press was consumed.
        if (model.visible.value != true) return false
        dismissDialog()
        return true
    }

    fun startCreate(taskType: ValmeDexCreatePageTaskType) {
        // Without a host activity the call does nothing.
        val dialogHost: FragmentActivity = getDialogHost() ?: return
        // The source is HomeBottom whatever the task type.
        ValmeDexNavigator.openCreatePage(dialogHost, taskType, ValmeDexCreatePageSource.HomeBottom)
    }

    fun trackOperation(view: View?, operationType: String) {
        // A null view, or one whose context is not itself an Activity (such as a
        // ContextThemeWrapper), skips logging.
        val activity = view?.context as? Activity ?: return
        // Logs one event per call, with the operation type as its only parameter.
        GeneralTracker.logEvent(
            "TAB_AI_CREAT_DIALOG", activity,
            mapOf("operation_type" to operationType)
        )
    }
}
