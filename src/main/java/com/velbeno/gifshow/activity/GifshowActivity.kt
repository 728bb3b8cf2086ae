package com.velbeno.gifshow.activity

import androidx.fragment.app.FragmentActivity

/**
 * Base of the app's activities; also the host that dialogs and popups are shown from.
 */
open class GifshowActivity : FragmentActivity()
