/*
 * Shows a small, transparent-backed tip dialog that dismisses itself after three seconds or when
 * the host activity pauses. showMessage saves the text before calling show, so onCreate can put it
 * into the layout. Each show registers a pause observer on the activity, and the dismiss listener
 * removes it.
 */
package com.velbeno.gifshow.valmedex.detail.view

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.fragment.app.FragmentActivity
import inflater.ViewInflater
import valmedex.ai.video.chat.R

class ValmeDexTaskRequestTipDialog(private val activity: FragmentActivity) : Dialog(activity) {
    private lateinit var mRootView: View
    private var message: String = ""

    fun showMessage(msg: String) {
        this.message = msg
        show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mRootView = ViewInflater.inflate(activity, R.layout.valmedex_task_request_tip_dialog)
        setContentView(mRootView)
        window?.setBackgroundDrawableResource(R.color.transparent)
        // With an empty message, the layout's default text stays in place.
        if (message.isNotEmpty()) {
            mRootView.findViewById<TextView?>(R.id.valmedex_tip_message)?.text = message
        }
    }

    override fun show() {
        super.show()
        // Dismiss automatically after three seconds
        window?.decorView?.postDelayed({
            if (isShowing) {
                // The dialog is dismissed only while it is still showing and its decor view is
                // still attached, so a delayed run after closing or detaching does nothing.
                if (window?.decorView?.isAttachedToWindow == true) {
                    dismiss()
                }
            }
        }, 3000L)
        val pauseObserver = object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                if (isShowing) {
                    dismiss()
                }
            }
        }
        activity.lifecycle.addObserver(pauseObserver)
        // Removing the observer on dismiss keeps the activity's lifecycle from holding this dialog
        // after it closes.
        setOnDismissListener { activity.lifecycle.removeObserver(pauseObserver) }
    }
}
