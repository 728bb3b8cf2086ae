package com.velbeno.gifshow.valmedex.home.setting

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.velbeno.gifshow.util.rx.RxBus
import settingdrawer.SettingViewModel
import io.reactivex.disposables.Disposable
import login.LogoutEvent

/**
 * Reloads settings every time the owner resumes, including the first resume after creation.
 * A logout while the drawer is shown reloads them too.
 */
class PageCreatedObserver(
    private val viewModel: SettingViewModel,
) : DefaultLifecycleObserver {

    private var logoutSubscription: Disposable? = null

    override fun onCreate(owner: LifecycleOwner) {
        logoutSubscription = RxBus.INSTANCE.toObservable(LogoutEvent::class.java, RxBus.ThreadMode.MAIN, false)
            .subscribe { viewModel.refresh() }
    }

    override fun onResume(owner: LifecycleOwner) {
        viewModel.refresh()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        logoutSubscription?.dispose()
    }
}
