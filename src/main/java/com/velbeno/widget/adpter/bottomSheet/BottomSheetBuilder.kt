package com.velbeno.widget.adpter.bottomSheet

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import sheet.SheetContentAdapter

/**
 * Builds a bottom sheet around a content adapter's view. A negative offset lifts the content by
 * that many pixels (above the navigation bar).
 */
class BottomSheetBuilder(private val activity: FragmentActivity) {

    private var adapter: SheetContentAdapter? = null
    private var offset = 0
    private var cancelable = true
    private var canceledOnTouchOutside = true

    fun setContentAdapter(adapter: SheetContentAdapter) {
        this.adapter = adapter
    }

    fun setOffset(offset: Int) {
        this.offset = offset
    }

    fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) {
        this.canceledOnTouchOutside = canceledOnTouchOutside
    }

    fun build(): BottomSheetDialog {
        val dialog = BottomSheetDialog(activity)
        adapter?.let { content ->
            val view = content.getView()
            (view.parent as? ViewGroup)?.removeView(view)
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom - offset)
            dialog.setContentView(view)
            dialog.setOnDismissListener { content.onDismiss() }
        }
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        return dialog
    }
}
