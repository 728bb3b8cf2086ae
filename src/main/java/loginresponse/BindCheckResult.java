package loginresponse;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of the phone-bind check: whether the account may go on without binding, and the title
 * of the prompt to show when it may not.
 */
public class BindCheckResult {
    @SerializedName("pass")
    public boolean mPass;

    @SerializedName("title")
    public String mTitle;
}
