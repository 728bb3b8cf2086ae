/*
 * Zero-argument function that formats a TextView's id, text, edge box, derived size and given
 * ratios into one debug line. The string is built only when invoke is called.
 */
package viewlog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ViewDebugInfo
extends Lambda<String> implements Function0<String> {
  public final TextView view;
  public final ViewGroup parent;
  /**
   * Edge coordinates supplied by the caller, from which the width and height in the message are
   * derived.
   */
  public final int pLeft;
  public final int pTop;
  public final int pRight;
  public final int pBottom;

  /**
   * Printed exactly as passed in, not recomputed from the edges.
   */
  public final float widthRatio;
  public final float heightRatio;

  @Override
  public String invoke() {
    // For a view with View.NO_ID (-1), the parent's id is appended so the line can still be traced
    // to a layout.
    String extra = view.getId() == View.NO_ID ? " parent id: " + parent.getId() : "";
    // Example: pLeft 10, pRight 110, pTop 5 and pBottom 45 print width = 100 and height = 40.
    return view.getClass().getSimpleName()
            + ": " + view.getId() + ':' + extra + ' '
            + view.getText() + ": "
            + "pLeft(" + pLeft + ") "
            + "pTop(" + pTop + ") "
            + "pRight(" + pRight + ") "
            + "pBottom(" + pBottom + ") "
            + "width = " + (pRight - pLeft) + ' '
            + "height = " + (pBottom - pTop) + ' '
            + "widthRatio(" + widthRatio + ") "
            + "heightRatio(" + heightRatio + ')';
  }


  public ViewDebugInfo(TextView view, ViewGroup parent, int pLeft, int pTop, int pRight,
      int pBottom, float widthRatio, float heightRatio) {
    // Arity 0, matching Function0.
    super(0);
    this.view = view;
    this.parent = parent;
    this.pLeft = pLeft;
    this.pTop = pTop;
    this.pRight = pRight;
    this.pBottom = pBottom;
    this.widthRatio = widthRatio;
    this.heightRatio = heightRatio;
  }
}
