/*
 * Click handler that sends index 0 to the fold listener returned by getCurrentTask; nothing
 * happens when that returns null.
 */
package app.valmedex.detail;

import android.view.View;

import component.Callbacks.FoldListener;

public final class ResetClickListener implements View.OnClickListener {
    public final BottomBarViewModel viewModel;

    public ResetClickListener(BottomBarViewModel bottomBarViewModel) {
        this.viewModel = bottomBarViewModel;
    }

    @Override
    public final void onClick(View view) {
        FoldListener foldListener = this.viewModel.getCurrentTask();
        if (foldListener != null) {
            foldListener.onFold(0);
        }
    }
}
