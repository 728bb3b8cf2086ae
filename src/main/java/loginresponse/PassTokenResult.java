package loginresponse;

import com.google.gson.annotations.SerializedName;

/**
 * The tokens the server hands out on a pass-token refresh.
 */
public class PassTokenResult {
    @SerializedName("passToken")
    public String passToken;
    @SerializedName("apiServiceToken")
    public String apiServiceToken;
    @SerializedName("h5ServiceToken")
    public String h5ServiceToken;
    @SerializedName("apiClientSalt")
    public String apiClientSalt;
    @SerializedName("quickLoginToken")
    public String quickLoginToken;
    @SerializedName("quickLoginTokenExpireTime")
    public long mQuickloginTokenExpireTime;
}
