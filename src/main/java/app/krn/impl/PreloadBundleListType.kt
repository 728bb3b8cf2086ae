package app.krn.impl

import bundle.KrnBundle
import com.google.gson.reflect.TypeToken

/**
 * The shape of the preload config: scene type to the bundles preloaded for it.
 */
class PreloadBundleListType : TypeToken<Map<String, List<KrnBundle>>>()
