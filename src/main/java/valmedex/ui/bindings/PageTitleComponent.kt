/*
 * Builds a page title bar card from PageTitleModel: a back button, a row of icon actions, a title
 * and an end button that opens an ActionMenu. bindData reads the model on every call and rewires
 * each view, so changing the model and binding again refreshes the bar. The menu is cached in
 * moreMenu and shared with the two end-button click listeners. One builds the menu once from
 * moreActions; the other refills it on every tap through moreActionsListener.
 */
package valmedex.ui.bindings

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import component.BaseCardData
import component.BaseCardHolder
import component.Callbacks
import util.ActivityStateUtil
import valmedex.ai.video.chat.R
import app.menu.ActionMenu
import util.DisplayUtil

class PageTitleComponent(model: PageTitleModel) : BaseCardHolder<PageTitleComponent.PageTitleModel>(model) {
    lateinit var backView: ImageView
    lateinit var endBtnView: ImageView
    lateinit var actionListView: LinearLayout
    lateinit var titleView : TextView
    /**
     * Created by the first end-button tap and reused afterwards.
     */
    var moreMenu: ActionMenu? = null

    class PageTitleModel : BaseCardData() {
        var backClickListener: Callbacks.ActionListener<View>? = null
        var actions = ArrayList<Action>()
        val moreActions: ArrayList<MoreAction> = ArrayList<MoreAction>()
        var moreActionsListener: Callbacks.ActionListener<ArrayList<MoreAction>>? = null
        var title: String = ""
        var fullScreen: Boolean = false

        /**
         * Alias of title; setting null stores an empty string.
         */
        var content: String?
            get() = title
            set(value) {
                title = value ?: ""
            }

        fun setFullscreenActive(active: Boolean) {
            fullScreen = active
        }

        fun setActionCallback(listener: Callbacks.ActionListener<View>?) {
            backClickListener = listener
        }
    }
    data class Action(val iconId: Int, val action: View.OnClickListener)
    data class MoreAction(var iconId: Int, var actionName: String, var action: View.OnClickListener)

    override fun bindData(model: PageTitleModel) {
        /**
         * Top padding is the status bar height unless fullScreen is set, which makes it 0; the
         * other paddings are kept.
         */
        itemView.setPadding(itemView.paddingLeft, if (model.fullScreen) 0 else ActivityStateUtil.getStatusBarHeight(itemView.context), itemView.paddingRight, itemView.paddingBottom);
        /**
         * The back button shows only when backClickListener is set.
         */
        backView.visibility = if (model.backClickListener == null) View.GONE else View.VISIBLE
        backView.setOnClickListener(PageTitleBackClickListener(model))
        /**
         * Cleared first so that binding again does not add a second copy of each action icon.
         */
        actionListView.removeAllViews()
        for (action in model.actions) {
            val view = ImageView(context)
            view.setImageResource(action.iconId)
            view.setOnClickListener(ActionClickListener(action))
            actionListView.addView(view)
            // Layout params are read only after addView, which gives the new view default
            // LinearLayout params; each icon ends up 24 dp square with a 12 dp right margin.
            val params = view.layoutParams as LinearLayout.LayoutParams
            params.width = DisplayUtil.dp(24F)
            params.height = DisplayUtil.dp(24F)
            params.rightMargin = DisplayUtil.dp(12F)
            view.layoutParams = params
        }

        endBtnView.visibility = View.VISIBLE
        /**
         * A moreActionsListener takes precedence and rebuilds the menu on every tap; without it,
         * the button shows only if static moreActions exist.
         */
        if (model.moreActionsListener == null) {
            if (model.moreActions.isEmpty()) {
                endBtnView.visibility = View.GONE
            } else {
                endBtnView.setImageResource(R.drawable.valmedex_page_title_more)
                endBtnView.setOnClickListener(PageTitleEndClickListener(this, model))
            }
        } else {
            endBtnView.setImageResource(R.drawable.valmedex_page_title_more)
            endBtnView.setOnClickListener(PageTitleMoreClickListener(model, this))
        }

        titleView.text = model.title
    }

    override fun initViews() {
        backView = findView(R.id.valmedex_title_btn_back)
        endBtnView = findView(R.id.valmedex_title_btn_end)
        actionListView = findView(R.id.valmedex_title_action_list)
        titleView = findView(R.id.valmedex_page_title)
    }

    override fun getLayoutId(): Int {
        return R.layout.valmedex_component_page_title
    }
}
