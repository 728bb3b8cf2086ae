package userinfo;

import app.download.ValmedexUserManager;

/**
 * Reloads the signed-in user's profile from the server (IOC key -1987579033).
 */
public class UserInfoRefresher {
    public void refresh() {
        ValmedexUserManager.INSTANCE.fetchUserInfo(null);
    }
}
