package title.button;

import java.io.Serializable;

import ik.c_2;

public class ButtonColors implements Serializable {

  /**
   * Both colors stay unparsed strings, keyed by their own field names.
   */
  @c_2("backgroundColor") public String backgroundColor;
  @c_2("borderBottomColor") public String borderBottomColor;

}
