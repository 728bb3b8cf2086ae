/*
 * Click handler for the edit-again action: when the action is not allowed it shows an
 * unsupported-version toast and stops, otherwise it sends EDIT_AGAIN to the model's edit-event
 * listener, if one is registered.
 */
package app.valmedex.detail;

import android.view.View;

import com.velbeno.gifshow.valmedex.detail.component.ValmeDexDetailBottomBarMy;

import valmedex.ai.video.chat.R;

import toast.ToastUtil;

import component.Callbacks.ActionListener;

public final class EditAgainClickListener implements View.OnClickListener {
    public final ValmeDexDetailBottomBarMy bottomBar;
    /**
     * Fixed when the listener is built and never rechecked, so a change in permission needs a new
     * listener instance.
     */
    public final boolean allowed;
    public final ValmeDexDetailBottomBarMy.BottomBarModel model;

    public EditAgainClickListener(boolean allowed,
                                  ValmeDexDetailBottomBarMy valmeDexDetailBottomBarMy,
                                  ValmeDexDetailBottomBarMy.BottomBarModel bottomBarModel) {
        this.bottomBar = valmeDexDetailBottomBarMy;
        this.allowed = allowed;
        this.model = bottomBarModel;
    }

    @Override
    public final void onClick(View view) {
        if (!this.allowed) {
            ToastUtil.show(R.style.valmedex_toast_common,
                    this.bottomBar.getString(R.string.valmedex_cur_version_no_support));
            // Returning here keeps the edit event from firing while the action is not allowed, so
            // the toast is the only effect.
            return;
        }
        ActionListener<ValmeDexDetailBottomBarMy.EditEvent> actionListener = this.model.getEditEvent();
        if (actionListener != null) {
            actionListener.onAction(ValmeDexDetailBottomBarMy.EditEvent.EDIT_AGAIN);
        }
    }
}
