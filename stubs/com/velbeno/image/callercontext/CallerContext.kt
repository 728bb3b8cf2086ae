// Stand-in for the vendor image library's caller context: names the app feature an image request
// comes from.
package com.velbeno.image.callercontext

class CallerContext private constructor(val feature: String) {

    class Builder {
        private var feature = ""

        fun setFeature(feature: String): Builder = apply { this.feature = feature }

        fun build(): CallerContext = CallerContext(feature)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
