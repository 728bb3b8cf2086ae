/*
 * Callback contract for showing, updating, colouring and setting the visibility of a title button.
 */
package title.button;

import com.kuaishou.krn.title.ButtonParams;

public interface ButtonCallback {

  void setVisibility(int visibility);

  void setColors(ButtonColors colors);

  void showButton(ButtonParams option);

  void updateButton(ButtonParams option);

}
