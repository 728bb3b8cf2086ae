/*
 * Click listener that hides the soft keyboard for whatever view holds focus on the publish page's
 * activity. Any exception, such as the cast failing when the fragment has no context, is printed
 * and ignored.
 */
package com.velbeno.gifshow.valmedex.publish

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class HideKeyboardListener(private val page: ValmeDexPublishFragment.PublishPage) : View.OnClickListener {
    override fun onClick(v: View) {
        try {
            val imm = page.fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                page.fragment.activity?.currentFocus?.windowToken,
                0
            ) //强制隐藏键盘
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
