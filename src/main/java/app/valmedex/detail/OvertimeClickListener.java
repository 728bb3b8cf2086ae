/*
 * Click handler for the overtime action that chooses between showing a toast and sending OVERTIME
 * to the model's edit-event listener. When allowed is true and disallowed is false, every path
 * ends in a toast: an AI-effect message for AI-effect works, a message naming the valmedex model
 * version when the model version fails the extension check, or the unsupported-version message
 * otherwise. When both flags are true, it shows the exhausted-count toast unless noticeAllowed is
 * set. All other paths return silently if either shared BooleanRef is set, and otherwise send
 * OVERTIME.
 */
package app.valmedex.detail;

import android.view.View;

import com.velbeno.gifshow.valmedex.detail.component.ValmeDexDetailBottomBarMy;

import kotlin.jvm.internal.Ref;

import app.valmedex.model.ValmeDexTaskInfo;
import app.valmedex.model.ValmedexTaskRecord;
import app.valmedex.model.WorkTaskSet;


import valmedex.ai.video.chat.R;

import toast.ToastUtil;

import startup.ModelVersionChecker;

import component.Callbacks.ActionListener;

public final class OvertimeClickListener implements View.OnClickListener {
    public final boolean allowed;
    public final boolean disallowed;
    public final ValmeDexDetailBottomBarMy.BottomBarModel model;
    public final ValmeDexDetailBottomBarMy bottomBar;
    public final boolean noticeAllowed;
    /**
     * Both refs are read at click time rather than copied, so changes their owner makes after
     * construction affect later clicks.
     */
    public final Ref.BooleanRef firstRef;
    public final Ref.BooleanRef secondRef;

    public OvertimeClickListener(boolean allowed,
                                 boolean disallowed,
                                 ValmeDexDetailBottomBarMy.BottomBarModel bottomBarModel,
                                 ValmeDexDetailBottomBarMy valmeDexDetailBottomBarMy,
                                 boolean noticeAllowed,
                                 Ref.BooleanRef booleanRef,
                                 Ref.BooleanRef booleanRef2) {
        this.allowed = allowed;
        this.disallowed = disallowed;
        this.model = bottomBarModel;
        this.bottomBar = valmeDexDetailBottomBarMy;
        this.noticeAllowed = noticeAllowed;
        this.firstRef = booleanRef;
        this.secondRef = booleanRef2;
    }

    @Override
    public final void onClick(View view) {
        boolean flag = this.allowed;
        if (flag) {
            if (!this.disallowed) {
                flag = false;
                // flag is reused to hold the AI-effect check; a missing work item counts as not
                // AI-effect.
                WorkTaskSet workTaskSet = this.model.getWork();
                if (workTaskSet != null) {
                    flag = workTaskSet.isAiEffect();
                }
                if (flag) {
                    ToastUtil.show(R.style.valmedex_toast_common,
                            this.bottomBar.getString(R.string.kl_effect_unsupport_extended));
                    return;
                }
                ValmedexTaskRecord task;
                ValmeDexTaskInfo taskInfo;
                // Stays null when any link from work to task to task info is missing, and
                // supportsExtension then receives null.
                String modelVersion = null;
                workTaskSet = this.model.getWork();
                if (workTaskSet != null && (task = workTaskSet.getTask()) != null && (taskInfo = task.getTaskInfo()) != null) {
                    modelVersion = taskInfo.modelVersion();
                }
                if (!ModelVersionChecker.INSTANCE.supportsExtension(modelVersion)) {
                    // The chain is read again to put the valmedex model version into the message;
                    // it is null if any link is missing.
                    String valmedexModelVersion = null;
                    workTaskSet = this.model.getWork();
                    if (workTaskSet != null && (task = workTaskSet.getTask()) != null && (taskInfo = task.getTaskInfo()) != null) {
                        valmedexModelVersion = taskInfo.valmedexModelVersion();
                    }
                    ToastUtil.show(R.style.valmedex_toast_common,
                            this.bottomBar.getString(R.string.valmedex_extension_not_supported_toast, valmedexModelVersion));
                    return;
                }
                // Reached when the model version passes the extension check, so this branch still
                // ends in a toast and never sends the event.
                ToastUtil.show(R.style.valmedex_toast_common,
                        this.bottomBar.getString(R.string.valmedex_cur_version_no_support));
                return;
            }
            if (!this.noticeAllowed) {
                ToastUtil.show(R.style.valmedex_toast_common,
                        this.bottomBar.getString(R.string.experience_count_exhausted));
                return;
            }
        }
        // Reached when allowed is false, or when disallowed and noticeAllowed are both true;
        // either ref being set blocks the event without a toast.
        flag = this.firstRef.element;
        if (flag) {
            return;
        }
        if (this.secondRef.element) {
            return;
        }
        ActionListener<ValmeDexDetailBottomBarMy.EditEvent> actionListener = this.model.getEditEvent();
        if (actionListener != null) {
            actionListener.onAction(ValmeDexDetailBottomBarMy.EditEvent.OVERTIME);
        }
    }
}
