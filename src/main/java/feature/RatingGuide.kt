package feature

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.prefs.CommonPrefs
import valmedex.ai.video.chat.R

/**
 * The rate-the-app guide: after a moment the user liked (a like or star, a purchase, a saved work,
 * a finished creation) it asks once for a rating in the store; after that it stays off.
 */
object RatingGuide {
    private const val KEY_SHOWN = "app_rating_guide_shown"

    /** On until the guide has been shown. */
    @JvmStatic
    fun isEnabled(): Boolean = !CommonPrefs.getBoolean(KEY_SHOWN, false)

    /** Remembers that the user opened "make the same" on a work. */
    @JvmStatic
    fun record() {
        CommonPrefs.putBoolean("one_key_create_clicked", true)
    }

    @JvmStatic
    fun onLikeRequested(activity: Activity) = showGuide(activity)

    @JvmStatic
    fun onWorkStarred(activity: Activity) = showGuide(activity)

    @JvmStatic
    fun onPurchaseCompleted(activity: Activity) = showGuide(activity)

    @JvmStatic
    fun showSaveGuide(activity: Activity) = showGuide(activity)

    @JvmStatic
    fun handleCreateClicked(activity: Activity) = showGuide(activity)

    private fun showGuide(activity: Activity) {
        if (!isEnabled() || activity.isFinishing) {
            return
        }
        CommonPrefs.putBoolean(KEY_SHOWN, true)
        AlertDialog.Builder(activity)
            .setTitle(R.string.rating_guide_title)
            .setMessage(R.string.rating_guide_message)
            .setPositiveButton(R.string.rating_guide_rate) { _, _ -> openStore(activity) }
            .setNegativeButton(R.string.rating_guide_later, null)
            .show()
    }

    private fun openStore(activity: Activity) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)))
        }
    }
}
