package homepage

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

/**
 * Reloads the settings each time the drawer opens, since opening it does not resume the settings
 * fragment.
 */
class HomeDrawerListener(private val page: HomeComponentPage) : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerOpened(drawerView: View) {
        val settingFragment = page.settingFragment ?: return
        if (settingFragment.isAdded && settingFragment.view != null) {
            settingFragment.refreshSettings()
        }
    }
}
