package app.crash

import app.prefs.SwitchStore

/** The scene log settings of the switch config: which scene logs are kept and how they stream. */
object AppConfigDataSource {
    /** 0: none, 1: general scene logs, 2: also the verbose and timing logs. */
    val sceneType: Int
        get() = SwitchStore.prefs.getInt("switch_scene_type", 0)

    /** 0: off, 1: streaming, 2: full streaming. */
    val switchMode: Int
        get() = SwitchStore.prefs.getInt("switch_stream_mode", 0)
}
