/*
 * Binds a card's star state again from the model's current work whenever an observed LiveData
 * changes; the emitted value is unused.
 */
package valmedex.feed.workitem;

import androidx.lifecycle.Observer;

import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData;

public final class StarStateObserver<T> implements Observer<T> {
    public final FeedRightComponent.Model model;
    public final FeedRightComponent component;

    @Override
    public void onChanged(T changed) {
        // Read at change time, so the star follows the work bound now; with no work bound the
        // change is dropped.
        ValmeDexSkitWorkMixData workData = this.model.getWorkData();
        if (workData != null) {
            this.component.bindStarState(workData);
        }

    }

    public StarStateObserver(FeedRightComponent.Model model, FeedRightComponent component) {
        this.model = model;
        this.component = component;
    }
}
