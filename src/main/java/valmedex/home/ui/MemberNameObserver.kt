/*
 * Casts each new value to String and passes it to updateVipName.
 */
package valmedex.home.ui

import androidx.lifecycle.Observer

class MemberNameObserver<T>(private val view: MemberStateView): Observer<T> {
    override fun onChanged(t: T) {
        t as String
        view.updateVipName(t)
    }
}
