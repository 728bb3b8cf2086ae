package anonymousresponse;

import com.google.gson.annotations.SerializedName;

/**
 * The visitor token the server hands out to a user who isn't signed in.
 */
public class AnonymousTokenResult {
    @SerializedName("refreshTime")
    public long mRefreshTime;
    @SerializedName("security")
    public String mSecurity;
    @SerializedName("userId")
    public String mUserId;
    @SerializedName("visitorToken")
    public String mVisitorToken;
    @SerializedName("retryTimes")
    public int mRetryTimes;
}
