package com.velbeno.gifshow.valmedex.feed.comment

import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import valmedex.ai.video.chat.R

/**
 * The input row for a new comment or a reply. Send hands the text to [sendListener]; closing the
 * dialog hands what is left in the input back as a draft.
 */
class CommentDialog(val ownerContext: Activity, themeResId: Int) : Dialog(ownerContext, themeResId) {

    interface SendListener {
        fun send(text: String?)

        fun setInputText(text: String?)
    }

    var edtReply: EditText? = null
    var sendListener: SendListener? = null

    init {
        setContentView(R.layout.valmedex_dialog_comment_input)
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        edtReply = findViewById(R.id.valmedex_comment_input)
        findViewById<View>(R.id.valmedex_comment_send).setOnClickListener {
            val text = edtReply?.text?.toString()?.trim()
            if (!TextUtils.isEmpty(text)) {
                sendListener?.send(text)
                edtReply?.setText("")
                dismiss()
            }
        }
        setOnDismissListener { sendListener?.setInputText(edtReply?.text?.toString()) }
    }
}
