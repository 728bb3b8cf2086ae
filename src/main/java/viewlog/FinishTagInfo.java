package viewlog;

import android.view.View;

import hw1.l0_2;

import kotlin.jvm.functions.Function0;

public final class FinishTagInfo
extends l0_2<String> implements Function0<String> {
  public final View view;

  @Override
  public String invoke() {
    return view.getClass().getSimpleName()
            + ": " + view.getId() + " : is finish tag"
            ;
  }


  public FinishTagInfo(View view) {
    super(0);
    this.view = view;
  }
}
