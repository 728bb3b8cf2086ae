/*
 * Shows the title bar's overflow menu from the static moreActions list. The menu is built on the
 * first tap only, so later edits to moreActions do not reach an existing menu.
 */
package valmedex.ui.bindings

import android.view.View
import util.ActivityStateUtil
import app.menu.ActionMenu

class PageTitleEndClickListener(
    val component: PageTitleComponent,
    val model: PageTitleComponent.PageTitleModel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (component.moreMenu == null) {
            component.moreMenu = ActionMenu(component.activity)
            for (menu in model.moreActions) {
                component.moreMenu?.addItem(menu.iconId, menu.actionName, menu.action)
            }
        }
        component.moreMenu?.show(component.endBtnView, 0, ActivityStateUtil.dp(component.activity, 16F))
    }
}
