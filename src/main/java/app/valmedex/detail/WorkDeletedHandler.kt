/*
 * Receives a deleted work id and rebinds the publish button only when it matches the current work
 * item's id, compared as strings.
 */
package app.valmedex.detail

import com.velbeno.gifshow.valmedex.detail.component.ValmeDexDetailPageTitlePresenter

internal class WorkDeletedHandler(
    private val data: BottomBarViewModel,
    private val component: ValmeDexDetailPageTitlePresenter
) : (String) -> Unit {
    override fun invoke(workId: String) {
        if (data.currentWorkItem()?.workId.toString() == workId) {
            component.bindPublishButton()
        }
    }
}
