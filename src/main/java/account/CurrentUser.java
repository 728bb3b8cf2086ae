package account;

import com.kwai.framework.model.user.QCurrentUser;

/**
 * The id of the signed-in user ("" when signed out).
 */
public final class CurrentUser {
    public static String getUid() {
        return QCurrentUser.me().getId();
    }
}
