/*
 * Click listener that forwards any click to the title controller's callback as
 * onButtonClick(true), ignoring which view was clicked.
 */
package title.button;

import android.view.View;

import com.kuaishou.krn.title.TitleController;

public class TitleButtonClickListener implements View.OnClickListener {

  public final TitleController titleController;

  public TitleButtonClickListener(TitleController titleController) {
    this.titleController = titleController;
  }

  @Override
  public void onClick(View v) {
    titleController.callback.onButtonClick(true);
  }
}
