/*
 * Holds the detail bottom bar's state: listener slots, the work set being shown, a LiveData
 * position into its work list, and visibility, enabled and loading flags. currentWorkItem resolves
 * the position against the work set's list, so both must be set for it to return a work.
 */
package app.valmedex.detail

import androidx.lifecycle.MutableLiveData
import app.valmedex.model.ValmedexWork
import app.valmedex.model.WorkTaskSet
import component.BaseComponent
import com.velbeno.gifshow.valmedex.detail.component.NoOpStringConsumer
import component.Callbacks
import component.Callbacks.ActionListener
import component.Callbacks.FoldListener

class BottomBarViewModel(owner: BaseComponent) : Callbacks(owner) {
    var resultHolder: FoldListener? = null
    var currentTask: FoldListener? = null
    var pendingAction: FoldListener? = null
    var sourceAction: FoldListener? = null
    var onErrorCallback: (String) -> Unit = NoOpStringConsumer
    var actionListener: ActionListener<Int>? = null

    var workItem: WorkTaskSet? = null

    var isExpanded: Boolean = false

    var positionLiveData: MutableLiveData<Int> = MutableLiveData(0)

    var selectedIndex: Int = 0

    val visibleLiveData: MutableLiveData<Boolean> = MutableLiveData(java.lang.Boolean.FALSE)

    val enabledLiveData: MutableLiveData<Boolean> = MutableLiveData(java.lang.Boolean.TRUE)

    var isLoading: Boolean = false

    /** The page shows a just-finished generation (the generate-finish flow). */
    var isGenerateFinish: Boolean = false

    /**
     * Returns null when there is no work set or the position is outside the list; with three
     * works, position 3 or -1 gives null. A null position counts as 0.
     */
    fun currentWorkItem(): ValmedexWork? {
        val workList = workItem?.workList
        val index = positionLiveData.value ?: 0

        if (workList == null || index < 0 || index >= workList.size || workList.isEmpty()) {
            return null
        }
        return workList[index]
    }

    fun isCurrentTaskFavored(): Boolean {
        return workItem?.task?.favored ?: false
    }
}
