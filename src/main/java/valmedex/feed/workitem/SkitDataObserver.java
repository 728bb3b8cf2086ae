package valmedex.feed.workitem;

import androidx.lifecycle.Observer;

import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData;

public final class SkitDataObserver<T> implements Observer<T> {
    public final FeedRightComponent.Model presenter;
    public final FeedRightComponent owner;

    @Override
    public void onChanged(T t) {
        ValmeDexSkitWorkMixData workData = this.presenter.getWorkData();
        if (workData != null) {
            this.owner.bindStarState(workData);
        }

    }

    public SkitDataObserver(FeedRightComponent.Model presenter, FeedRightComponent owner) {
        this.presenter = presenter;
        this.owner = owner;
    }
}
