/*
 * Shows the title bar's overflow menu with entries gathered fresh on each tap. moreActions is
 * emptied and moreActionsListener fills it. The cached menu is created or cleared before the items
 * are added, then shown at endBtnView with -16 dp and 16 dp.
 */
package valmedex.ui.bindings

import android.view.View
import util.ActivityStateUtil
import app.menu.ActionMenu

class PageTitleMoreClickListener(
    val model: PageTitleComponent.PageTitleModel,
    val component: PageTitleComponent
) : View.OnClickListener {
    override fun onClick(v: View?) {
        model.moreActions.clear()
        model.moreActionsListener?.onAction(model.moreActions)
        if (component.moreMenu == null) {
            component.moreMenu = ActionMenu(component.activity)
        } else {
            component.moreMenu?.clear()
        }
        for (menu in model.moreActions) {
            component.moreMenu?.addItem(menu.iconId, menu.actionName, menu.action)
        }
        component.moreMenu?.show(
            component.endBtnView,
            ActivityStateUtil.dp(component.activity, -16F),
            ActivityStateUtil.dp(component.activity, 16F)
        )
    }
}
