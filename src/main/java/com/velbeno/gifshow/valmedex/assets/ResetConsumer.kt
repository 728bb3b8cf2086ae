package com.velbeno.gifshow.valmedex.assets

import app.prefs.CommonPrefs
import io.reactivex.functions.Consumer
import status.TaskResetEvent

/** The task list was reset elsewhere: the page reloads the next time it is shown. */
object ResetConsumer : Consumer<TaskResetEvent> {
    override fun accept(event: TaskResetEvent) {
        CommonPrefs.putBoolean("refresh_my_create_page", true)
    }
}
