/*
 * Binds the Me tab title bar to its model's LiveData: the avatar and name follow their values, the
 * back button shows only in standalone state, and the user block fades with scroll progress. Views
 * are looked up in initViews, which must run before bindData uses them.
 */
package title

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.velbeno.gifshow.image.KwaiImageView
import component.BaseCardHolder
import valmedex.ai.video.chat.R
import valmedex.ui.profile.ProfileTitleBar

/**
 * Title bar of the Me tab: the user's avatar and name fade in as the header collapses; the member
 * button tells the model's action listener; standing alone, a back button finishes the activity.
 */
class MyPageTitleComponent(model: ProfileTitleBar.Model) :
    BaseCardHolder<ProfileTitleBar.Model>(model) {

    private lateinit var backView: View
    private lateinit var userView: View
    private lateinit var avatarView: KwaiImageView
    private lateinit var nameView: TextView
    private lateinit var memberView: View

    override fun getLayoutId(): Int = R.layout.valmedex_my_page_title

    override fun initViews() {
        backView = findView(R.id.valmedex_my_title_back)
        userView = findView(R.id.valmedex_my_title_user)
        avatarView = findView(R.id.valmedex_my_title_avatar)
        nameView = findView(R.id.valmedex_my_title_name)
        memberView = findView(R.id.valmedex_my_title_member)
    }

    override fun bindData(model: ProfileTitleBar.Model) {
        // The member button reuses the fold callback with index 0. With no listener set, a tap
        // does nothing.
        memberView.setOnClickListener { model.actionListener?.onFold(0) }
        backView.setOnClickListener { activity.finish() }
        observe(model.avatar, Observer { avatarView.setImageURI(it) })
        observe(model.name, Observer { nameView.text = it })
        observe(model.standaloneState(), Observer {
            // A null standalone state hides the back button, the same as false.
            backView.visibility = if (it == true) View.VISIBLE else View.GONE
        })
        observe(model.scrollProgress(), Observer {
            // Progress is capped at 1, and null reads as 0; for example, 1.4 gives alpha 1. At 0
            // the block turns INVISIBLE, so it keeps its space in the bar.
            val progress = Math.min(1f, it ?: 0f)
            userView.alpha = progress
            userView.visibility = if (progress > 0f) View.VISIBLE else View.INVISIBLE
        })
    }
}
