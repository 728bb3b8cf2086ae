/*
 * Delivers a loaded profile result into a LiveData that the page observes.
 */
package userworks

import androidx.lifecycle.MutableLiveData
import app.valmedex.model.UserProfile
import app.valmedex.model.ValmeDexUserInfoWrapper
import io.reactivex.functions.Consumer

/** Puts the loaded profile into the page's loader. */
class ResultConsumer(private val loader: MutableLiveData<UserProfile>) : Consumer<ValmeDexUserInfoWrapper> {
    override fun accept(result: ValmeDexUserInfoWrapper) {
        // Uses setValue, so accept must run on the main thread or LiveData throws.
        loader.value = result.data
    }
}
