/*
 * Click handler that passes the view model's current position to its action listener, and does
 * nothing when no listener is set.
 */
package app.valmedex.detail;

import android.view.View;

import component.Callbacks.ActionListener;

public final class CountClickListener implements View.OnClickListener {
    public final BottomBarViewModel viewModel;

    public CountClickListener(BottomBarViewModel bottomBarViewModel) {
        this.viewModel = bottomBarViewModel;
    }

    @Override
    public final void onClick(View view) {
        ActionListener<Integer> actionListener = this.viewModel.getActionListener();
        if (actionListener != null) {
            Integer value = this.viewModel.getPositionLiveData().getValue();
            // LiveData holds null until a value is posted, and unboxing null would throw, so
            // position 0 is sent instead.
            if (value == null) {
                value = 0;
            }
            actionListener.onAction(value);
        }
    }
}
