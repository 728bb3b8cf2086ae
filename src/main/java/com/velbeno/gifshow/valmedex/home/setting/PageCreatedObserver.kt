package com.velbeno.gifshow.valmedex.home.setting

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import if1.SettingViewModel

/**
 * Reloads settings every time the owner resumes, including the first resume after creation.
 */
class PageCreatedObserver(
    private val viewModel: SettingViewModel,
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        viewModel.refresh()
    }
}
