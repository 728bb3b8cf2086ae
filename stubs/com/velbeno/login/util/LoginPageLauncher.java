// Stand-in for the host login SDK's page launcher (com.velbeno.login.util.LoginPageLauncher), which cannot be had
// here. No sign-in page exists, so start() builds the page's intent (type, origin, flags, animations) and answers
// the result listener at once with "cancelled": nobody signed in.
package com.velbeno.login.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import activityresult.ActivityResultListener;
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

    /** The intent of the last page asked for. */
    public static Intent lastIntent;

    private final LoginType type;
    private Context context;
    private FromPage fromPage;
    private PageParams pageParams;
    private AnimationConfig animationConfig;
    private int flags;
    private ActivityResultListener resultListener;

    LoginPageLauncher(LoginType type) {
        this.type = type;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setFromPage(FromPage fromPage) {
        this.fromPage = fromPage;
    }

    public void setPageParams(PageParams pageParams) {
        this.pageParams = pageParams;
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
        if (resultListener != null) {
            resultListener.onActivityResult(0, Activity.RESULT_CANCELED, null);
        }
    }
}
