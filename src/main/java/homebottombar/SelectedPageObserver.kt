/*
 * Keeps the bottom bar's tab highlight in step with the selected page: each observed page type
 * sets the selected flag on every tab's area, icon and text. A value that differs from the model's
 * pageType is then written back to pageType.
 */
package homebottombar

import androidx.lifecycle.Observer
import com.velbeno.gifshow.valmedex.main.ValmeDexHomeBottomBar
import com.velbeno.gifshow.valmedex.main.ValmeDexHomeBottomBar.HomePageType

/**
 * Highlights the selected tab (area, icon and text). A page selected from outside the bar is also
 * made the bar's pageType, so the host switches to it.
 */
class SelectedPageObserver(
    private val bar: ValmeDexHomeBottomBar,
    private val data: ValmeDexHomeBottomBar.BottomBarModel
) : Observer<HomePageType> {
    override fun onChanged(value: HomePageType) {
        // CREATE returns before any flag changes, so the tab highlighted before stays highlighted
        // and pageType is not written.
        if (value == HomePageType.CREATE) {
            return
        }
        bar.mHomeAreaView.isSelected = value == HomePageType.HOME
        bar.mHomeIcon.isSelected = value == HomePageType.HOME
        bar.mBottomTextHome.isSelected = value == HomePageType.HOME
        bar.mExploreView.isSelected = value == HomePageType.EXPLORE
        bar.mExploreIcon.isSelected = value == HomePageType.EXPLORE
        bar.mBottomTextExplore.isSelected = value == HomePageType.EXPLORE
        bar.mAssetsView.isSelected = value == HomePageType.ASSETS
        bar.mAssetsIcon.isSelected = value == HomePageType.ASSETS
        bar.mBottomTextAssets.isSelected = value == HomePageType.ASSETS
        bar.mMyAreaView.isSelected = value == HomePageType.MY
        bar.mMyIcon.isSelected = value == HomePageType.MY
        bar.mBottomTextMy.isSelected = value == HomePageType.MY
        // The check keeps an equal value from being set again, which would notify pageType's
        // observers a second time.
        if (data.pageType.value != value) {
            data.pageType.value = value
        }
    }
}
