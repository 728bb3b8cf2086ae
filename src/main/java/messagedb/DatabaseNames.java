/*
 * Builds a message database name from a non-main biz prefix, the user id, an environment suffix
 * and dbName; for example biz "x", uid "42", env 1 and dbName "msg" give "x_42_staging_1_msg".
 */
package messagedb;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.chat.sdk.signal.SignalClient;

import utility.TextUtils;

public abstract class DatabaseNames {
    public static String buildDbName(String bizType, String dbName, String targetUid) {
        StringBuilder name = new StringBuilder();
        name.append((BizDispatcher.isMainBiz(bizType)) ? "" : bizType + "_");
        name.append(TextUtils.emptyIfNull(targetUid));
        // env 0 adds nothing, 1 and 2 get numbered suffixes, and any other value gets plain
        // "_staging_".
        int env = SignalClient.getInstance().getConfig().env;
        // Non-production environments get their own database name suffix
        name.append((env != 0) ? (env != 1) ? (env != 2) ? "_staging_" : "_staging_2_" : "_staging_1_" : "");
        name.append(dbName);
        return name.toString();
    }
}
