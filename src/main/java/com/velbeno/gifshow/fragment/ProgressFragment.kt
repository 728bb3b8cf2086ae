package com.velbeno.gifshow.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/** A dialog with a spinner and a title, shown while a long operation (a download) runs. */
class ProgressFragment : DialogFragment() {

    private var title: CharSequence = ""

    fun setTitle(title: CharSequence) {
        this.title = title
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            val padding = (24 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(context))
            if (title.isNotEmpty()) {
                addView(TextView(context).apply { text = title })
            }
        }
    }
}
