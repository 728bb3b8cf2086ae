/*
 * Extension helpers that set listeners on title and item models and redraw the title, each
 * forwarding in one line to the model's own member.
 */
package com.velbeno.gifshow.valmedex.personalpage

import android.view.View
import component.Callbacks
import publishedlist.PublishedSkitItemHolder
import valmedex.ui.bindings.PageTitleComponent

fun PageTitleComponent.PageTitleModel.setBackClickListener(listener: Callbacks.ActionListener<View>) {
    backClickListener = listener
}

/** Shows the title's current state. */
fun PageTitleComponent.PageTitleModel.load() {
    notifyChanged()
}

fun PublishedSkitItemHolder.SkitItemModel.setItemClickCallback(callback: Callbacks.ItemClickCallback<Int, View>) {
    itemClickCallback = callback
}
