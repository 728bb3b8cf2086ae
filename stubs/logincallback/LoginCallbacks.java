// Stand-in for the sign-in SDK's callback helpers: an end the caller does not handle itself counts as an error.
package logincallback;

public final class LoginCallbacks {
    private LoginCallbacks() {
    }

    public static void handleDefault(LoginCallback callback, int code) {
        callback.onError(new IllegalStateException("login ended with code " + code));
    }
}
