// Stand-in for the vendor animation battery monitor, which no registry here serves: it only
// starts the animation, as the monitored call does.
package com.kwai.performance.overhead.battery.animation

import com.airbnb.lottie.LottieAnimationView

object AnimationMonitor {
    @JvmStatic
    fun playAnimation(view: LottieAnimationView) {
        view.playAnimation()
    }
}
