package homepage

import android.view.View
import androidx.core.view.GravityCompat

/**
 * The drawer button opens the settings drawer.
 */
class SettingButtonClickListener(private val page: HomeComponentPage) : View.OnClickListener {
    override fun onClick(v: View) {
        page.mDrawLayout.openDrawer(GravityCompat.START)
    }
}
