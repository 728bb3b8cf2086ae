/*
 * Relays process-wide foreground and background transitions to registered listeners. One shared
 * manager, created lazily through the nested holder, registers itself with the process lifecycle
 * owner on the UI thread, then fans each ON_START and ON_STOP out to every listener in its list.
 */
package com.kuaishou.krn.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.facebook.react.bridge.UiThreadUtil

import log.KrnLogger

import java.util.concurrent.CopyOnWriteArrayList

class AppLifecycleManager : LifecycleObserver {
    /**
     * The copy-on-write list lets listeners be added from any thread during a dispatch loop; that
     * loop walks a snapshot, so a newcomer waits until the next event.
     */
    @JvmField
    val lifecycleListeners: MutableList<LifecycleListener> = CopyOnWriteArrayList<LifecycleListener>()

    companion object {
        @JvmField
        var listenerRegistered = false

        object SingletonHolder {
            @JvmField
            val manager = AppLifecycleManager()
        }

        @JvmStatic
        fun getInstance(): AppLifecycleManager {
            return SingletonHolder.manager
        }
    }

    init {
        if (!listenerRegistered) {
            // Registration runs on the UI thread, where lifecycle observers are added.
            UiThreadUtil.runOnUiThread {
                KrnLogger.logError("AppLifecycleManager registers the listener internally")
                ProcessLifecycleOwner.get().lifecycle.addObserver(this@AppLifecycleManager);
            }
        }
    }

    fun addLifecycleListener(lifecycleListener: LifecycleListener) {
        lifecycleListeners.add(lifecycleListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
        for (listener in lifecycleListeners) {
            listener.onBackground()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        for (listener in lifecycleListeners) {
            listener.onForeground()
        }
    }

    interface LifecycleListener {
        fun onBackground()
        fun onForeground()
    }

}
