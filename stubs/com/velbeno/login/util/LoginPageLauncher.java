// Stand-in for the host login SDK's page launcher (com.velbeno.login.util.LoginPageLauncher), which cannot be had
// here. No sign-in page exists: start() builds the page's intent (type, origin, flags, animations), then does what
// the SDK does once a user has signed in: it stores the account's id and tokens where the app reads them
// (QCurrentUser, LoginStorage) and answers the result listener with RESULT_OK. The one account it knows is user 1,
// the user the API server stand-in serves (whose token refresh takes these tokens); it makes nobody a member.
package com.velbeno.login.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.kwai.framework.model.user.QCurrentUser;

import activityresult.ActivityResultListener;
import loginstore.LoginStorage;
import pageparams.PageParams;

public class LoginPageLauncher {

    public enum LoginType { FULLSCREEN_LOGIN, PHONE_LOGIN, PHONE_ONE_KEY_V4_LOGIN, KWAI_APP_LOGIN }

    public enum FromPage { HOME, MY, SETTINGS, OTHER }

    public interface AnimationConfig {
        void applyAnimation(Intent intent);
    }

    public interface Factory {
        LoginPageLauncher create(LoginType type);
    }

    public static final Factory FACTORY = LoginPageLauncher::new;

    private static final String ACCOUNT_ID = "1";

    /** The intent of the last page asked for. */
    public static Intent lastIntent;

    private final LoginType type;
    private FromPage fromPage;
    private AnimationConfig animationConfig;
    private int flags;
    private ActivityResultListener resultListener;

    LoginPageLauncher(LoginType type) {
        this.type = type;
    }

    public void setContext(Context context) {
    }

    public void setFromPage(FromPage fromPage) {
        this.fromPage = fromPage;
    }

    public void setPageParams(PageParams pageParams) {
    }

    public void setAnimationConfig(AnimationConfig animationConfig) {
        this.animationConfig = animationConfig;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setResultListener(ActivityResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void start() {
        Intent intent = new Intent().putExtra("login_type", type.name()).addFlags(flags);
        if (fromPage != null) {
            intent.putExtra("from_page", fromPage.name());
        }
        if (animationConfig != null) {
            animationConfig.applyAnimation(intent);
        }
        lastIntent = intent;
        signIn();
        if (resultListener != null) {
            resultListener.onActivityResult(0, Activity.RESULT_OK, new Intent());
        }
    }

    /** Stores the account as signed in (also the token login's stand-in, tokenlogin.TokenLoginService). */
    public static void signIn() {
        QCurrentUser user = QCurrentUser.me();
        user.setId(ACCOUNT_ID);
        user.setPassToken("pass-" + ACCOUNT_ID);
        user.setApiServiceToken("api-" + ACCOUNT_ID);
        user.setH5ServiceToken("h5-" + ACCOUNT_ID);
        user.setTokenClientSalt("salt-" + ACCOUNT_ID);
        LoginStorage.saveTokens(user.getPassToken(), user.getApiServiceToken(), false);
        LoginStorage.setLastRefreshTime(System.currentTimeMillis());
    }
}
