/*
 * Shows whether membership is active and the point balance, both read from ValmedexUserManager at
 * bind time and again each time refreshTrigger emits. Points flow through pointText, whose
 * observer formats them, so a value set from outside is shown in the same way.
 */
package com.velbeno.gifshow.valmedex.my.item

import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.download.ValmedexUserManager
import component.BaseCardData
import component.BaseCardHolder
import valmedex.ai.video.chat.R

/**
 * The member state and point balance that ValmedexUserManager keeps; read again each time the
 * model's refresh trigger is set. The point text can also be set from outside.
 */
class ValmeDexUserMemberInfoComponent(model: Model, private val style: Style) :
    BaseCardHolder<ValmeDexUserMemberInfoComponent.Model>(model) {

    enum class Style { MY_PAGE_STYLE, SETTING_PAGE_STYLE }

    class Model : BaseCardData() {
        /**
         * The trigger's value itself is never read; setting it to true or to false both cause a
         * reread.
         */
        private val refreshTrigger = MutableLiveData<Boolean>()
        private val pointText = MutableLiveData<String>()

        fun refreshTrigger(): MutableLiveData<Boolean> = refreshTrigger

        fun pointText(): MutableLiveData<String> = pointText
    }

    private lateinit var stateView: TextView
    private lateinit var pointView: TextView

    override fun getLayoutId(): Int =
        if (style == Style.MY_PAGE_STYLE) R.layout.valmedex_my_member_info else R.layout.valmedex_setting_member_info

    override fun initViews() {
        stateView = findView(R.id.valmedex_member_state)
        pointView = findView(R.id.valmedex_member_point)
    }

    override fun bindData(model: Model) {
        observe(model.pointText(), Observer { pointView.text = getString(R.string.valmedex_member_points, it) })
        // This runs after the pointText observer is registered, so the points it writes are shown
        // at once.
        showMemberInfo(model)
        observe(model.refreshTrigger(), Observer { showMemberInfo(model) })
    }

    private fun showMemberInfo(model: Model) {
        // Membership is read at each call and not observed, so a change shows only after a refresh
        // trigger or a rebind.
        stateView.setText(if (ValmedexUserManager.isVipActive()) R.string.valmedex_member_active else R.string.valmedex_member_none)
        model.pointText().value = ValmedexUserManager.getUserPointText()
    }
}
