/*
 * Click handler that hides the dialog held by its component config by calling setVisible(false),
 * whichever view was clicked.
 */
package app.valmedex.detail;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final DownloadInfoComponent.ComponentConfig dialogHolder;

    public CancelClickListener(DownloadInfoComponent.ComponentConfig watermarkDialogHolder) {
        this.dialogHolder = watermarkDialogHolder;
    }

    @Override
    public final void onClick(View view) {
        this.dialogHolder.setVisible(false);
    }
}
