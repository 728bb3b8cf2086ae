package settingdrawer

import app.download.ApiHelper
import app.download.ValmedexUserManager
import app.valmedex.model.ValmeDexUserInfo
import com.kwai.framework.model.user.QCurrentUser
import com.velbeno.gifshow.valmedex.home.setting.ValmeDexSettingListComponent
import com.velbeno.gifshow.valmedex.my.item.ValmeDexUserInfoComponent
import com.velbeno.gifshow.valmedex.my.item.ValmeDexUserMemberInfoComponent
import component.BaseComponent

/**
 * Models of the settings drawer: user info, member card and the settings list.
 */
class SettingViewModel : BaseComponent() {

    val userInfoModel = ValmeDexUserInfoComponent.Model()

    val memberInfoModel = ValmeDexUserMemberInfoComponent.Model()

    val listModel = ValmeDexSettingListComponent.SettingListModel()

    /**
     * Shows the stored points and membership at once, then fetches user and member info again
     * when requests are allowed (logged in); logged out, the user card is emptied.
     */
    fun refresh() {
        listModel.commonModel.pointText.value = ValmedexUserManager.getUserPointText()
        memberInfoModel.refreshTrigger().value = true
        if (ApiHelper.RequestDispatcher.isEnabled()) {
            ValmedexUserManager.fetchUserInfo(object : ValmedexUserManager.UserInfoCallback {
                override fun onUserInfoLoaded(userInfo: ValmeDexUserInfo) {
                    val me = QCurrentUser.me()
                    userInfoModel.avatar.value = me.avatar
                    userInfoModel.userId.value = me.getId()
                    userInfoModel.name.value = me.name
                    listModel.commonModel.pointText.value = ValmedexUserManager.getUserPointText()
                }
            })
            ValmedexUserManager.fetchMemberInfo()
        } else {
            // Logged out: the user card shows no one.
            userInfoModel.avatar.value = ""
            userInfoModel.userId.value = ""
            userInfoModel.name.value = ""
        }
    }
}
