/*
 * Gson-mapped, serializable pair of colour strings for a button's background and bottom border.
 */
package title.button;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ButtonColors implements Serializable {

  @SerializedName("backgroundColor") public String backgroundColor;
  @SerializedName("borderBottomColor") public String borderBottomColor;

}
