/*
 * Opens the model's work item from the feed unless it is lip-sync or of a task type this build
 * does not support, in which case a toast explains why instead. The rating guide is recorded
 * whenever work data exists, whether the item opened or was blocked. Null work data makes the run
 * do nothing.
 */
package valmedex.feed.workitem;

import com.velbeno.gifshow.valmedex.common.ValmeDexCreatePageSource;
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData;

import app.download.ValmeDexNavigator;
import app.download.ValmeDexWorkActions;
import feature.RatingGuide;
import valmedex.ai.video.chat.R;
import toast.ToastUtil;

public final class OpenWorkRunnable implements Runnable {
    public final FeedBottomInfoPresenter.FeedBottomInfoModel model;
    public final FeedBottomInfoPresenter owner;

    @Override
    public final void run() {
        ValmeDexSkitWorkMixData workData = this.model.getWorkData();
        if (workData != null) {
            boolean shouldBlock;
            // Lip-sync is tested first, so lip-sync work that also has an unsupported task type
            // shows only the lip-sync message.
            if (workData.isLipSync()) {
                ToastUtil.show(R.style.valmedex_toast_common, owner.getString(R.string.mobile_not_support_lora));
                shouldBlock = true;
            } else if (!ValmeDexWorkActions.INSTANCE.isSupportedTaskType(workData.getTaskInfo())) {
                ToastUtil.show(R.style.valmedex_toast_common, owner.getString(R.string.valmedex_cur_version_no_support));
                shouldBlock = true;
            } else {
                shouldBlock = false;
            }
            if (!shouldBlock) {
                // Opens with Feed as the page source and no extra parameters.
                ValmeDexNavigator.INSTANCE.openWorkItem(owner.getActivity(), workData.toWorkItem(), ValmeDexCreatePageSource.Feed, java.util.Collections.emptyMap());
            }
            // Runs after both branches, so a blocked open still counts toward the rating guide.
            RatingGuide.record();
        }
    }

    public OpenWorkRunnable(FeedBottomInfoPresenter.FeedBottomInfoModel model, FeedBottomInfoPresenter owner) {
        this.model = model;
        this.owner = owner;
    }
}
