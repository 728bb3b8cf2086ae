/*
 * Wraps banner data as a mixed-feed item whose id and list view type are both the constant 10001.
 */
package app.valmedex.model

import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData

/**
 * Banner混排数据
 */
class BannerWorkMixData : ValmeDexSkitWorkMixData() {
    override fun id(): String {
        return "10001"
    }

    override fun recycleViewType(position: Int): Int {
        return 10001
    }
}
