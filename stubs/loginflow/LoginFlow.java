// Stand-in for the sign-in SDK's login flow, which finishes a login on its pages: the account is already stored
// by then, so start() ends the flow by answering the app's login result listener with RESULT_OK.
package loginflow;

import android.app.Activity;

import com.velbeno.login.util.LoginResultListener;

import loginmodel.LoginResult;

public class LoginFlow {
    public void setLoginResult(LoginResult loginResult) {
    }

    public void setTokenInfo(LoginResult loginResult) {
    }

    public static void start(Activity activity, LoginResult loginResult, boolean fromOneKey, Object extra, String source,
            boolean silent) {
        LoginResultListener.INSTANCE.onActivityResult(0, Activity.RESULT_OK, null);
    }
}
