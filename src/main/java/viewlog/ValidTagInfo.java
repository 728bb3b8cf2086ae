package viewlog;

import android.view.View;

import hw1.l0_2;

import kotlin.jvm.functions.Function0;

public final class ValidTagInfo
extends l0_2<String> implements Function0<String> {
  public final View view;

  @Override
  public String invoke() {
    return view.getClass().getSimpleName()
            + ": " + view.getId() + " : is valid tag"
            ;
  }

  public ValidTagInfo(View view) {
    super(0);
    this.view = view;
  }
}
