// Stand-in for the sign-in SDK's token login (ServiceRegistry key 7): no login server here, so a token login
// signs the stand-in's one account in again, as the page launcher's sign-in does, and answers onSuccess.
package tokenlogin;

import android.app.Activity;

import com.velbeno.login.util.LoginPageLauncher;

import java.util.Map;

import logincallback.LoginCallback;
import loginmodel.LoginResult;

public class TokenLoginService {
    public void loginByToken(Activity activity, String source, Map<String, Object> tokenLoginInfo, boolean silent,
            LoginCallback callback) {
        LoginPageLauncher.signIn();
        LoginResult result = new LoginResult();
        result.mTokenLoginInfo = tokenLoginInfo;
        callback.onSuccess(result);
    }
}
