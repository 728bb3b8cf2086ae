package loginresponse;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of a token refresh: the previous user id and when to refresh next (milliseconds from now).
 */
public class RefreshTokenResult {
    @SerializedName("pUid")
    private String pUid;
    @SerializedName("refreshTimeInterval")
    private long refreshTimeInterval;

    public String getPUid() {
        return pUid;
    }

    public long getRefreshTimeInterval() {
        return refreshTimeInterval;
    }
}
