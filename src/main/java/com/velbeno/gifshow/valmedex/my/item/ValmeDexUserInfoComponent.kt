/*
 * Binds the model's three live values to the avatar, name and id views, choosing one of two
 * layouts by style. Both layouts must hold the same three view ids, because initViews looks them
 * up whatever the style is.
 */
package com.velbeno.gifshow.valmedex.my.item

import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.velbeno.gifshow.image.KwaiImageView
import component.BaseCardData
import component.BaseCardHolder
import valmedex.ai.video.chat.R

/**
 * The user's avatar, name and id, on the Me tab header and in the settings drawer.
 */
class ValmeDexUserInfoComponent(model: Model, private val style: Style) :
    BaseCardHolder<ValmeDexUserInfoComponent.Model>(model) {

    enum class Style { MY_PAGE, SETTING }

    /**
     * Each field is a MutableLiveData, so a value set after binding still reaches the views
     * through the observers that bindData registers.
     */
    class Model : BaseCardData() {
        val avatar = MutableLiveData<String>()
        val userId = MutableLiveData<String>()
        val name = MutableLiveData<String>()
    }

    private lateinit var avatarView: KwaiImageView
    private lateinit var nameView: TextView
    private lateinit var idView: TextView

    override fun getLayoutId(): Int =
        if (style == Style.MY_PAGE) R.layout.valmedex_my_user_info else R.layout.valmedex_setting_user_info

    /**
     * The observers in bindData write into these lateinit views, so the views must be found before
     * bindData runs.
     */
    override fun initViews() {
        avatarView = findView(R.id.valmedex_user_avatar)
        nameView = findView(R.id.valmedex_user_name)
        idView = findView(R.id.valmedex_user_id)
    }

    override fun bindData(model: Model) {
        observe(model.avatar, Observer { avatarView.setImageURI(it) })
        observe(model.name, Observer { nameView.text = it })
        // The raw id is inserted into a format string rather than shown bare, so an id of 123
        // appears in the formatted text.
        observe(model.userId, Observer { idView.text = getString(R.string.valmedex_user_id_format, it) })
    }
}
