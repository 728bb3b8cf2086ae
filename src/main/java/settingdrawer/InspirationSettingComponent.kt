/*
 * A settings row with only a layout: it looks up and binds no views, and its model carries no data
 * of its own.
 */
package settingdrawer

import component.BaseCardData
import component.BaseCardHolder
import valmedex.ai.video.chat.R

/**
 * Settings row for creative inspiration.
 */
class InspirationSettingComponent(model: InspirationSettingModel) :
    BaseCardHolder<InspirationSettingComponent.InspirationSettingModel>(model) {

    class InspirationSettingModel : BaseCardData()

    override fun getLayoutId(): Int {
        return R.layout.valmedex_setting_inspiration_item
    }
}
