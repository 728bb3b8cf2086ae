package valmedex.feed.workitem;

import com.velbeno.gifshow.valmedex.common.ValmeDexCreatePageSource;
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData;

import app.download.ValmeDexNavigator;
import app.download.ValmeDexWorkActions;
import feature.RatingGuide;
import valmedex.ai.video.chat.R;
import toast.ToastUtil;

public final class OpenWorkRunnable implements Runnable {
    public final FeedBottomInfoPresenter.FeedBottomInfoModel provider;
    public final FeedBottomInfoPresenter panel;

    @Override
    public final void run() {
        // If no work data is loaded, the runnable does nothing.
        ValmeDexSkitWorkMixData skitData = this.provider.getWorkData();
        if (skitData != null) {
            FeedBottomInfoPresenter presenter = this.panel;
            boolean shouldBlock;
            // The lip-sync check comes first, so a lip-sync work gets that toast even if its task
            // type is also unsupported.
            if (skitData.isLipSync()) {
                ToastUtil.show(R.style.valmedex_toast_common, presenter.getString(R.string.mobile_not_support_lora));
                shouldBlock = true;
            } else if (!ValmeDexWorkActions.INSTANCE.isVideoTaskType(skitData.getTaskInfo())) {
                ToastUtil.show(R.style.valmedex_toast_common, presenter.getString(R.string.valmedex_cur_version_no_support));
                shouldBlock = true;
            } else {
                shouldBlock = false;
            }
            // A blocked work only gets its toast. The create page opens only for non-lip-sync
            // video tasks.
            if (!shouldBlock) {
                ValmeDexNavigator.INSTANCE.openWorkItem(presenter.getActivity(), skitData.toWorkItem(), ValmeDexCreatePageSource.Feed, java.util.Collections.emptyMap());
            }
            // Recorded for every non-null work, whether blocked or opened.
            RatingGuide.record();
        }
    }

    public OpenWorkRunnable(FeedBottomInfoPresenter.FeedBottomInfoModel provider, FeedBottomInfoPresenter panel) {
        this.provider = provider;
        this.panel = panel;
    }
}
