/*
 * On click, opens the work sheet in the presenter's dialog host for the work currently held by the
 * model.
 */
package valmedex.feed.workitem;

import android.view.View;

import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData;

import app.download.ValmeDexNavigator;
import component.Callbacks;
import androidx.fragment.app.FragmentActivity;

public final class ReportClickListener implements View.OnClickListener {
    public final FeedTitlePresenter.FeedTitleBizModel model;
    public final FeedTitlePresenter owner;

    public ReportClickListener(FeedTitlePresenter.FeedTitleBizModel model, FeedTitlePresenter owner) {
        this.model = model;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {

        // Source and data are read at click time, so the sheet reflects the latest work.
        Callbacks.ValueHolder<ValmeDexSkitWorkMixData> source = this.model.getDataSource();
        String workId = null;
        ValmeDexSkitWorkMixData data = source != null ? source.get() : null;
        FragmentActivity dialogHost = owner.getDialogHost();
        // Without a dialog host the click does nothing.
        if (dialogHost != null) {
            if (data != null) {
                workId = data.getWorkId();
            }
            // A missing source, missing data or null work id all open the sheet with "" instead of
            // null.
            ValmeDexNavigator.INSTANCE.openWorkSheet(dialogHost, workId == null ? "" : workId);
        }
    }
}
