/*
 * Gson-mapped, serializable response body holding the string under the JSON key result.
 */
package api.kraft;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ApiResponse implements Serializable {

  public static final long serialVersionUID = -4503751278879325581L;

  @SerializedName("result") public String mResult;
}
