// Stand-in for the React Native container's (KRN) host: hands out the app's plugin callback, the one the IOC
// slot 138369787 gives (KrnPluginCallback), and the same callback once the container's dynamic part
// (DVA) is ready, which here is at once.
package krnplugin

import app.service.ServiceLocator
import io.reactivex.Single

object KrnHost {
    @JvmStatic
    fun getCallback(): KrnPluginCallback? = ServiceLocator.get(138369787) as KrnPluginCallback?

    @JvmStatic
    fun getKrnDva(): Single<KrnPluginCallback> = Single.fromCallable { getCallback() }
}
