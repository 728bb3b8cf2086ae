// Stand-in for the vendor framework's preference helpers: per-user key prefixes and JSON values.
package prefhelper;

import com.google.gson.Gson;

import account.CurrentUser;

public final class PreferenceHelper {
    public static String getPrefix(String scope) {
        return "user".equals(scope) ? CurrentUser.getUid() + "_" : "";
    }

    public static String serialize(Object value) {
        return new Gson().toJson(value);
    }
}
