// Stand-in for the vendor frame-rate recorder's page kinds (performance telemetry).
package com.kwai.component.fpsrecorder.biz

enum class FpsSocialBizType {
    SLIDE,
    HOME
}
