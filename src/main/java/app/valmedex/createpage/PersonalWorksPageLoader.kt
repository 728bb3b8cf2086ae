/*
 * Fetches one page of personal works for the view model's content type and favored filter at the
 * given cursor, and lets the view model's data loader parse it as a ValmeDexMyWorkDataWrapper.
 * Only a first-page load (empty cursor) with a non-null result rebuilds the item list and the task
 * poller's registrations, and may also store a preference flag.
 */
package app.valmedex.createpage

import com.velbeno.gifshow.valmedex.assets.ValmeDexCreatePageViewModel
import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewModel
import app.upload.valmedex.ValmedexApiFactory
import app.prefs.CommonPrefs
import com.velbeno.gifshow.valmedex.model.ValmeDexMyWorkDataWrapper
import feature.RatingGuide

class PersonalWorksPageLoader(
    private val viewModel: ValmeDexCreatePageViewModel,
    private val params: ValmeDexRecycleViewModel.LoadMoreParams
) {
    suspend fun run() {
        val data = ValmedexApiFactory.getService().getPersonalWorks(
            viewModel.contentType.value,
            viewModel.favored,
            params.pageCursor
        )
        val result = viewModel.dataLoader.loadData(
            data,
            params,
            ValmeDexMyWorkDataWrapper::class.java
        )
        if (result != null) {
            if (params.isEmptyCursor) {
                // Re-register the running tasks from the freshly loaded first page
                for (item in viewModel.items) {
                    viewModel.taskPoller.removeTask(item)
                }
                viewModel.items.clear()

                // Only running works are kept, but the poller gets each one's index in the loaded
                // page: running works at 0 and 2 land in the list at 0 and 1 and are registered as
                // 0 and 2.
                result.items.forEachIndexed { index, work ->
                    if (work.task?.isRunning() == true) {
                        viewModel.items.add(work)
                        viewModel.taskPoller.addTask(work, index, null)
                    }
                }
                if (RatingGuide.isEnabled()) {
                    // The count covers every loaded work, running or not.
                    CommonPrefs.putBoolean(
                        "personal_ten_task_submitted", result.items.size >= 10
                    )
                }
            }
        }
    }
}
