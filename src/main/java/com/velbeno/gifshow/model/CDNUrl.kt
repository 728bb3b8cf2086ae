package com.velbeno.gifshow.model

import java.io.Serializable

/**
 * A media address, with the CDN it is served from when known.
 */
class CDNUrl(val cdn: String?, val url: String?) : Serializable
