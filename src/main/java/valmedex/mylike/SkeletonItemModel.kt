package valmedex.mylike

import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData

/** A skeleton cell of the liked-works grid, shown until the first page is loaded. */
class SkeletonItemModel : ValmeDexSkitWorkMixData()
