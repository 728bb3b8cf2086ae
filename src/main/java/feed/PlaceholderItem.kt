package feed

import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData

/**
 * An empty row a list shows until its first page arrives.
 */
class PlaceholderItem : ValmeDexSkitWorkMixData()
