package appcore

import app.prefs.SwitchStore

/** Start-up switches of the app, from the switch config. */
object AppEnv {
    /** Whether the first frame of a cold start is watched before later start work (the network gap). */
    val networkGapEnabled: Boolean
        get() = SwitchStore.getSwitch("network_gap_enabled", false)
}
