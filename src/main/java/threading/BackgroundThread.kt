package threading

import scheduler.AppSchedulers

/** Runs the block on the app's background scheduler. */
fun executeOnBackgroundThread(block: () -> Unit) {
    AppSchedulers.background().scheduleDirect(block)
}
