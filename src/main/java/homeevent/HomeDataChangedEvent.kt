package homeevent

import com.velbeno.gifshow.valmedex.model.ValmeDexHomeDataWrapper

/**
 * The home data was fetched again; the home tab shows the user's current points and the data's
 * banners.
 */
class HomeDataChangedEvent(val data: ValmeDexHomeDataWrapper.Data? = null)
