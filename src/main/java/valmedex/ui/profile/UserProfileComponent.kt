/*
 * Holds the models behind the profile screen's user card, member card and title bar, and refreshes
 * them from the network. refreshUserInfo does nothing while the request dispatcher is disabled.
 * Otherwise it starts the user fetch and the member fetch together, without waiting on either.
 */
package valmedex.ui.profile

import app.download.ApiHelper
import app.download.ValmedexUserManager
import app.valmedex.model.ValmeDexUserInfo
import com.kwai.framework.model.user.QCurrentUser
import com.velbeno.gifshow.valmedex.my.item.ValmeDexUserInfoComponent
import com.velbeno.gifshow.valmedex.my.item.ValmeDexUserMemberInfoComponent
import component.BaseComponent

class UserProfileComponent : BaseComponent() {

    val userInfoComponent = ValmeDexUserInfoComponent.Model()

    val memberInfoComponent = ValmeDexUserMemberInfoComponent.Model()

    val titleBarModel = ProfileTitleBar.Model()

    /**
     * 刷新用户信息
     */
    fun refreshUserInfo() {
        if (ApiHelper.RequestDispatcher.isEnabled()) {
            ValmedexUserManager.fetchUserInfo(object : ValmedexUserManager.UserInfoCallback {
            override fun onUserInfoLoaded(userInfo: ValmeDexUserInfo) {
                // Avatar, id and name are read from QCurrentUser.me(), not from the loaded
                // userInfo, and go to both the user card and the title bar.
                val me = QCurrentUser.me()
                userInfoComponent.avatar.value = me.avatar
                userInfoComponent.userId.value = me.getId()
                userInfoComponent.name.value = me.name

                titleBarModel.avatar.value = me.avatar
                titleBarModel.name.value = me.name
            }
            }
            )
            ValmedexUserManager.fetchMemberInfo()
        }
    }

    /** The member card's model also shows the point balance. */
    val pointComponent = memberInfoComponent
}
