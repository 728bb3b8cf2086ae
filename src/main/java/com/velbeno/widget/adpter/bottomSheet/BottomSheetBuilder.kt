package com.velbeno.widget.adpter.bottomSheet

import android.app.Dialog
import android.content.Context
import adapter.DelegateAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Builds a bottom sheet dialog around the view of a card. */
class BottomSheetBuilder(private val context: Context) {

    private var adapter: DelegateAdapter? = null
    private var bottomOffset = 0
    private var cancelable = true
    private var canceledOnTouchOutside = true

    fun setAdapter(adapter: DelegateAdapter) {
        this.adapter = adapter
    }

    /** A negative offset lifts the sheet's content by that many pixels (above the navigation bar). */
    fun setBottomOffset(offset: Int) {
        bottomOffset = offset
    }

    fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    fun setCanceledOnTouchOutside(cancel: Boolean) {
        canceledOnTouchOutside = cancel
    }

    fun build(): Dialog {
        val dialog = BottomSheetDialog(context)
        adapter?.getView()?.let { view ->
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom - bottomOffset)
            dialog.setContentView(view)
        }
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        return dialog
    }
}
