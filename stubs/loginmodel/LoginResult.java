// Stand-in for the sign-in SDK's login result: what a token login needs again (its token info) and the quick
// login token it handed out.
package loginmodel;

import java.util.Map;

public class LoginResult {
    public Map<String, Object> mTokenLoginInfo;
    public String mQuickLoginToken;
}
