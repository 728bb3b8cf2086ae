/*
 * Hosts the slide-out settings page. onCreateView initialises the component page with the
 * fragment's viewModelStore, binds it and returns its root view. buildPage fills three layout
 * stubs: user info, membership card and the settings list. onPageCreated attaches
 * PageCreatedObserver to the fragment's lifecycle, so the settings reload on each resume and after
 * a logout. onLazyViewCreated applies the status-bar top inset and wires the logout button.
 */
package com.velbeno.gifshow.valmedex.home.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velbeno.gifshow.valmedex.base.component.ValmeDexComponentPage
import com.velbeno.gifshow.valmedex.my.item.ValmeDexUserInfoComponent
import com.velbeno.gifshow.valmedex.my.item.ValmeDexUserMemberInfoComponent
import com.velbeno.gifshow.lazy.LazyInitSupportedFragment
import app.download.LogoutHelper
import settingdrawer.SettingViewModel
import valmedex.ai.video.chat.R
import toolkit.StatusBarUtil
import component.BaseComponent

/**
 * 设置主界面
 */
class ValmeDexSlideSettingFragment : LazyInitSupportedFragment() {

    companion object

    /**
     * The page object exists from fragment construction, but it only gets its view model and views
     * once onCreateView calls init.
     */
    private var mPage = object : ValmeDexComponentPage<SettingViewModel>(this, SettingViewModel::class.java) {

        override fun layoutId(): Int {
            return R.layout.valmedex_fragment_slide_setting
        }

        override fun buildPage(viewModel: SettingViewModel) {
            addComponent(
                ValmeDexUserInfoComponent(viewModel.userInfoModel,
                    ValmeDexUserInfoComponent.Style.SETTING), R.id.valmedex_stub_user_info
            )
            addComponent(
                ValmeDexUserMemberInfoComponent(
                    viewModel.memberInfoModel,
                    ValmeDexUserMemberInfoComponent.Style.SETTING_PAGE_STYLE
                ), R.id.valmedex_stub_user_member_card
            )
            addComponent(
                ValmeDexSettingListComponent(viewModel.listModel),
                R.id.valmedex_stub_setting_list_container
            )
        }

        override fun onPageCreated(viewModel: SettingViewModel) {
            // The observer is bound to the fragment's lifecycle, not its view lifecycle, so it
            // follows the fragment's own resume and destroy events.
            this@ValmeDexSlideSettingFragment.lifecycle.addObserver(PageCreatedObserver(viewModel))
        }
    }

    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)
        val ctx = context
        if (ctx != null) {
            StatusBarUtil.applyTopInset(ctx, view)
        }
        view.findViewById<View>(R.id.valmedex_setting_btn_logout).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Throws a NullPointerException if no dialog host is available when the button
                    // is tapped.
                    LogoutHelper.logout(getDialogHost()!!, true)
                }
            })
    }

    /**
     * Lets callers outside the lifecycle force a reload of the same view model that the observer
     * refreshes.
     */
    fun refreshSettings() {
        val viewModel = mPage.model()
        viewModel.refresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // init must run before bindData and rootView, since it supplies the inflater, container
        // and store those calls depend on.
        mPage.init(inflater, container, viewModelStore)
        mPage.bindData()
        return mPage.rootView()
    }
}
