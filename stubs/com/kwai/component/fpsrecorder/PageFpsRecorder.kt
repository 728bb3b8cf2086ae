// Stand-in for the vendor page frame-rate recorder (performance telemetry), which no registry here
// serves: it records nothing.
package com.kwai.component.fpsrecorder

import androidx.fragment.app.Fragment

class PageFpsRecorder(private val page: Fragment, private val config: Any) {
    fun start() {}
}
