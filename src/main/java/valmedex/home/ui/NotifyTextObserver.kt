/*
 * Hides the whole creating-info card when the hint is empty. Otherwise it shows the card and puts
 * the text into notifyText.
 */
package valmedex.home.ui

import android.view.View
import androidx.lifecycle.Observer

class NotifyTextObserver<T>(private val owner: CreatingInfoView): Observer<T> {
    override fun onChanged(newText: T) {
        newText as String
        if(newText.isEmpty()) {
            owner.itemView.visibility = View.GONE
        } else {
            owner.itemView.visibility = View.VISIBLE
            owner.notifyText.text = newText
        }
    }
}
