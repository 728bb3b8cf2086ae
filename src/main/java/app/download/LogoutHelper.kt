package app.download

import android.app.Activity
import android.app.AlertDialog
import app.prefs.CommonPrefs
import com.kwai.framework.model.user.QCurrentUser
import com.velbeno.gifshow.util.rx.RxBus
import login.LogoutEvent
import loginstore.LoginStorage
import valmedex.ai.video.chat.R

/**
 * Logs the user out on this device: the login tokens (QCurrentUser, LoginStorage), the profile and the stored membership are
 * cleared and a LogoutEvent tells the pages that show the user. With confirm, the host first asks.
 */
object LogoutHelper {

    @JvmStatic
    fun logout(host: Activity, confirm: Boolean) {
        if (!confirm) {
            clearUser()
            return
        }
        AlertDialog.Builder(host)
            .setMessage(R.string.logout_confirm)
            .setPositiveButton(R.string.valmedex_setting_logout) { _, _ -> clearUser() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun clearUser() {
        val user = QCurrentUser.me()
        user.setApiServiceToken("")
        user.setH5ServiceToken("")
        user.setTokenClientSalt("")
        user.setPassToken("")
        user.setId("")
        user.setName("")
        user.setAvatar("")
        LoginStorage.clear()
        ValmedexUserManager.currentUser = null
        CommonPrefs.putString("valmedex_vip_type", "")
        CommonPrefs.putInt("valmedex_user_point", 0)
        // The rest of what the membership refresh stored (ValmedexUserManager.saveMembershipInfo, saveTicketInfo).
        CommonPrefs.putString("valmedex_vip_show_name", "")
        CommonPrefs.putString("valmedex_vip_time", "")
        CommonPrefs.putBoolean("valmedex_vip_freeze", false)
        CommonPrefs.putString("vip_guide_title", "")
        CommonPrefs.putString("vip_guide_desc", "")
        CommonPrefs.putInt("vip_experience_extend_count", 0)
        ValmedexUserManager.vipInfoLoaded = false
        RxBus.INSTANCE.post(LogoutEvent())
    }
}
