package loginhelper;

import loginresponse.PassTokenResult;
import loginstore.LoginStorage;

/**
 * Stores the tokens of a login result; oneKey tells a refresh through the pass token from a full login.
 */
public final class LoginResultSaver {
    private LoginResultSaver() {
    }

    public static void save(PassTokenResult result, boolean oneKey) {
        LoginStorage.saveTokens(result.passToken, result.apiServiceToken, oneKey);
    }
}
