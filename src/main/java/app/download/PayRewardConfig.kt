package app.download

import app.prefs.SwitchStore

/**
 * The switch that lets the app claim the pay reward (daily points, monthly bonus) itself; while
 * it is off, the home page only shows the new-user reward hint.
 */
object PayRewardConfig {
    @JvmStatic
    fun isEnabled(): Boolean = SwitchStore.getSwitch("valmedex_pay_reward_enable", true)
}
