package splash

import android.app.Activity
import android.view.View

/**
 * First screen render: the home page's root view becomes the activity's content.
 */
object SplashRender {
    fun render(activity: Activity, rootView: View) {
        activity.setContentView(rootView)
    }
}
