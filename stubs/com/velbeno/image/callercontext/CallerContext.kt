// Stand-in for the vendor image library's caller context: names the app feature an image request
// comes from (nothing here reads the name, so none is kept).
package com.velbeno.image.callercontext

class CallerContext private constructor() {

    class Builder {
        fun setFeature(feature: String): Builder = this

        fun build(): CallerContext = CallerContext()
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
