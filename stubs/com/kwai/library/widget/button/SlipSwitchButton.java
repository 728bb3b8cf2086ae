// Stands for the vendor switch widget (com.kwai.library.widget.button.SlipSwitchButton), which no registry
// serves: a SwitchCompat that tells its listener whether a change came from the user or from setSwitch.
package com.kwai.library.widget.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

public class SlipSwitchButton extends SwitchCompat {
    private OnSwitchChangeListener listener;
    private boolean settingSwitch;

    public SlipSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnCheckedChangeListener((button, checked) -> {
            if (listener != null) {
                listener.onSwitchChanged(this, checked, !settingSwitch);
            }
        });
    }

    public void setSwitch(boolean on) {
        settingSwitch = true;
        try {
            setChecked(on);
        } finally {
            settingSwitch = false;
        }
    }

    public boolean getSwitch() {
        return isChecked();
    }

    public void setOnSwitchChangeListener(OnSwitchChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSwitchChangeListener {
        void onSwitchChanged(SlipSwitchButton button, boolean checked, boolean byUser);
    }
}
