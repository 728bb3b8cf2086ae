package valmedex.feed.workitem

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import basepage.SwipeBackActivity
import com.kwai.component.tabs.panel.TabItem
import com.kwai.component.tabs.panel.TabsPanel
import com.velbeno.gifshow.valmedex.feed.comment.CommentComponent
import valmedex.ai.video.chat.R

/**
 * The comment button of a card's right column: opens the comments of the card's work in a
 * TabsPanel over the page (the model's panel, closed through PanelCloseListener). On a swipe-back
 * page the panel goes into the page's swipe layout, which tells SwipeStateListener while it is up.
 */
class CommentClickListener(
    private val model: FeedRightComponent.Model,
    private val component: FeedRightComponent
) : View.OnClickListener {
    override fun onClick(v: View) {
        val host = component.host() ?: return
        val workData = model.workData ?: return
        model.panel?.release()
        val swipeLayout = (host as? SwipeBackActivity)?.swipeLayout
        if (swipeLayout != null && model.swipeListener == null) {
            model.swipeListener = SwipeStateListener(host as SwipeBackActivity, model).also { swipeLayout.addSwipeListener(it) }
        }
        val title = TextView(host).apply {
            id = R.id.valmedex_comment_count_title
            setTextColor(resources.getColor(R.color.valmedex_comment_white))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            val padH = resources.getDimensionPixelSize(R.dimen.comment_title_padding_horizontal)
            val padV = resources.getDimensionPixelSize(R.dimen.comment_title_padding_vertical)
            setPadding(padH, padV, padH, padV)
        }
        val body = FrameLayout(host)
        val panel = TabsPanel(swipeLayout ?: host.findViewById<ViewGroup>(android.R.id.content))
        panel.addTab(TabItem(title, body))
        panel.setPanelListener(PanelCloseListener(model))
        model.panel = panel
        panel.show()
        // Made once the panel is up, so that the comments find the panel's title in the page.
        val comments = CommentComponent(CommentComponent.Params().apply { this.workData = workData })
        comments.attach(host)
        body.addView(comments.getView())
    }
}
