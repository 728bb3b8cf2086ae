/*
 * Lazy log message for a view marked as a finish tag. invoke builds, for example, "Button: 42 : is
 * finish tag" for a Button with id 42.
 */
package viewlog;

import android.view.View;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class FinishTagInfo
extends Lambda<String> implements Function0<String> {
  public final View view;

  @Override
  public String invoke() {
    return view.getClass().getSimpleName()
            + ": " + view.getId() + " : is finish tag"
            ;
  }


  public FinishTagInfo(View view) {
    // Arity 0, matching Function0.
    super(0);
    this.view = view;
  }
}
