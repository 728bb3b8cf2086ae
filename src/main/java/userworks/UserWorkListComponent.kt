package userworks

import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.valmedex.model.UserProfile
import component.BaseCardHolder
import valmedex.ai.video.chat.R

/**
 * Head of another user's work list: the user's name, once the profile has loaded.
 */
class UserWorkListComponent(loader: MutableLiveData<UserProfile>) : BaseCardHolder<MutableLiveData<UserProfile>>(loader) {

    override fun getLayoutId(): Int = R.layout.valmedex_personal_user_header

    override fun bindData(model: MutableLiveData<UserProfile>) {
        val nameView = findView<TextView>(R.id.valmedex_personal_user_name)
        observe(model, Observer { nameView.text = it.userName })
    }
}
