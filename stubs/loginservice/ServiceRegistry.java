// Stand-in for the sign-in SDK's service registry: key 7 is its token login.
package loginservice;

import tokenlogin.TokenLoginService;

public final class ServiceRegistry {
    private static final TokenLoginService TOKEN_LOGIN = new TokenLoginService();

    private ServiceRegistry() {
    }

    public static Object get(int key) {
        return key == 7 ? TOKEN_LOGIN : null;
    }
}
