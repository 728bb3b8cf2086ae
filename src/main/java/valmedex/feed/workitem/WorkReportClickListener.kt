/*
 * Opens the report flow for a work. A skit opens a bottom-sheet page by a route URI that carries
 * the skit id, and any other work goes through ValmeDexNavigator with its work id.
 */
package valmedex.feed.workitem

import android.view.View
import app.download.ValmeDexNavigator
import app.download.PageNames
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import container.UriBuilder
import router.BottomSheetRouter

class WorkReportClickListener(
    val presenter: FeedRightComponent,
    val work: ValmeDexSkitWorkMixData
) : View.OnClickListener {

    override fun onClick(v: View) {
        val host = presenter.host() ?: return
        if (work.isSkit()) {
            val skitCode = work.skitId
            val bundleParam = "bundleId=" + PageNames.ReportsPage.name
            val optionsParam = "componentName=main&height=0.783&cornerRadius=16&"
            val skitIdParam = "skitId=$skitCode"
            // optionsParam already ends in '&', so joining it straight to skitIdParam still keeps
            // them as separate query parameters. The '%23' is a URL-encoded '#'.
            val localPath = "kwai://kds/react/bottom_sheet?${bundleParam}&${optionsParam}${skitIdParam}&bgColor=%23020202&in=klba&out=klba"
            BottomSheetRouter.open(UriBuilder.create(host, localPath), null)
        } else {
            ValmeDexNavigator.openWorkSheet(host, work.workId)
        }
    }
}
