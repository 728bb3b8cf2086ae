package com.velbeno.gifshow.activity

import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import com.trello.rxlifecycle3.components.support.RxFragmentActivity
import activityresult.ActivityResultCallback
import java.lang.ref.WeakReference

/**
 * Base of the app's activities; also the host that dialogs and popups are shown from. Open
 * activities are kept in activityMap (in the order they were created) under their page tag. Its lifecycle()
 * (RxFragmentActivity) ends calls bound to it.
 */
open class GifshowActivity : RxFragmentActivity() {

    private val resultCallbacks = SparseArray<ActivityResultCallback>()

    open fun getPageTag(): String = javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityMap[getPageTag()] = this
        currentActivity = WeakReference(this)
    }

    override fun onResume() {
        super.onResume()
        currentActivity = WeakReference(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        val tag = getPageTag()
        if (activityMap[tag] === this) {
            activityMap.remove(tag)
        }
        if (currentActivity?.get() === this) {
            currentActivity = null
        }
    }

    /** Starts [intent]; its result goes to [callback] instead of onActivityResult. */
    fun startActivityForCallback(intent: Intent, requestCode: Int, callback: ActivityResultCallback) {
        resultCallbacks.put(requestCode, callback)
        startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val callback = resultCallbacks.get(requestCode)
        if (callback != null) {
            resultCallbacks.remove(requestCode)
            callback.onActivityResult(requestCode, resultCode, data)
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        @JvmField
        val activityMap: MutableMap<String, GifshowActivity> = LinkedHashMap()

        private var currentActivity: WeakReference<GifshowActivity>? = null

        /** The activity last created or resumed, while it is not finishing. */
        @JvmStatic
        fun getCurrentActivity(): GifshowActivity? =
            currentActivity?.get()?.takeIf { !it.isFinishing }
    }
}
