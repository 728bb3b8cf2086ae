/*
 * Supplies views and fragments on request, each as a new instance: container views built as
 * KrnReactContainerView, and page fragments built from a launch model.
 */
package app.krn.impl

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.kuaishou.krn.page.KrnFragment
import com.kuaishou.krn.page.KrnReactContainerView
import krnview.KrnViewProvider
import rnpage.JsPlugin
import plugin.Subscription
import trace.TraceLogger

open class KrnViewFactory : KrnViewProvider {
    override fun handleCallback(callback: Subscription?) {
    }

    override fun isSupported(): Boolean {
        return true
    }

    /**
     * Passes the enable flag straight to the container view constructor; createReactView uses the
     * constructor without it.
     */
    override fun createReactContainerView(context: Context, enable: Boolean): View {
        return KrnReactContainerView(context, enable)
    }

    override fun createReactView(context: Context): View {
        return KrnReactContainerView(context)
    }

    /**
     * Logs a trace line, then builds the fragment from the launch model.
     */
    override fun createFragment(launchModel: JsPlugin): Fragment? {
        TraceLogger.get().log("KrnFloatingFragment constructor")
        return KrnFragment.newInstance(launchModel)
    }
}
