// Stand-in for the vendor frame-rate recorder's settings (performance telemetry); nothing reads them.
package fpsconfig

import com.kwai.component.fpsrecorder.biz.FpsSocialBizType

class FpsConfig private constructor(val bizType: FpsSocialBizType, val scene: String, val uploadEnabled: Boolean) {

    class Builder(private val bizType: FpsSocialBizType, private val scene: String) {
        private var uploadEnabled = true

        fun setUploadEnabled(enabled: Boolean): Builder = apply { uploadEnabled = enabled }

        fun build(): FpsConfig = FpsConfig(bizType, scene, uploadEnabled)
    }
}
