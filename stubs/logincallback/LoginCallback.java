// Stand-in for the sign-in SDK's login callback: how a login request ended.
package logincallback;

import loginmodel.LoginResult;

public interface LoginCallback {
    void onRetry(String message);

    void onSuccess(LoginResult loginResult);

    void onPending(String message);

    void onError(Throwable error);

    void onOther(int code);
}
