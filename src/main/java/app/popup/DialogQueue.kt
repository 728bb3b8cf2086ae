package app.popup

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Runs what a host shows (toasts, dialogs) on its main thread once the host is started: at once
 * when it is, else when it next starts; a host that is destroyed first drops the task.
 */
object DialogQueue {

    @JvmStatic
    fun enqueue(host: FragmentActivity, task: Runnable) {
        host.runOnUiThread {
            val lifecycle = host.lifecycle
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                task.run()
            } else if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
                lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onStart(owner: LifecycleOwner) {
                        lifecycle.removeObserver(this)
                        task.run()
                    }
                })
            }
        }
    }
}
