// Stand-in for the vendor frame-rate recorder's settings (performance telemetry); nothing reads them, so none is kept.
package fpsconfig

import com.kwai.component.fpsrecorder.biz.FpsSocialBizType

class FpsConfig private constructor() {

    class Builder(bizType: FpsSocialBizType, scene: String) {
        fun setUploadEnabled(enabled: Boolean): Builder = this

        fun build(): FpsConfig = FpsConfig()
    }
}
