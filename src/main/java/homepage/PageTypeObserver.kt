package homepage

import androidx.lifecycle.Observer
import com.velbeno.gifshow.valmedex.main.ValmeDexHomeBottomBar.HomePageType

/**
 * Switches the home page to the tab the bar accepted.
 */
class PageTypeObserver(private val page: HomeComponentPage) : Observer<HomePageType> {
    override fun onChanged(value: HomePageType) {
        page.selectPage(value)
    }
}
