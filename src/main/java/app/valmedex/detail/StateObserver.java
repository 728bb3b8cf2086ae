/*
 * Rebinds the title presenter's publish and share buttons each time the observed LiveData changes.
 */
package app.valmedex.detail;

import androidx.lifecycle.Observer;

import com.velbeno.gifshow.valmedex.detail.component.ValmeDexDetailPageTitlePresenter;

public final class StateObserver<T> implements Observer<T> {
    public final ValmeDexDetailPageTitlePresenter detailView;

    public StateObserver(ValmeDexDetailPageTitlePresenter view) {
        detailView = view;
    }

    @Override
    public void onChanged(T status) {
        // The status value is unused, so any change, even to null, rebinds both buttons.
        detailView.bindPublishButton();
        detailView.bindShareButton();
    }
}
