/*
 * Fits a TextView's single-line text by measuring it with a copy of the view's paint and stepping
 * the size down one pixel at a time until it fits. The setters and change hooks only raise
 * needsFit. The owning view must forward onLayout, where the fit actually runs on the content
 * width.
 */
package textsize;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Shrinks a text view's text size, from its initial size down, until the text fits the view's width on
 * one line (and the line fits the maximum height, if one is set).
 */
public class TextSizer {
    /**
     * Floor in pixels: the loop stops once the size is at or below this, even if the text still
     * overflows.
     */
    private static final float MIN_TEXT_SIZE = 8.0f;

    private final TextView view;
    private boolean adjustable = true;
    /**
     * Starting size in pixels for every fit. It is read from the view at construction and replaced
     * by setInitTextSize.
     */
    private float initTextSize;
    private int maxWidth;
    private int maxHeight;
    private float spacingAdd;
    private float spacingMult = 1.0f;
    /**
     * Raised by every input that can change the fit and cleared at the start of fit, so onLayout
     * skips refitting until something changes.
     */
    private boolean needsFit = true;

    public TextSizer(TextView view, Context context, AttributeSet attrs) {
        this.view = view;
        this.initTextSize = view.getTextSize();
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        needsFit = true;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        needsFit = true;
    }

    public void setTextSizeAdjustable(boolean adjustable) {
        this.adjustable = adjustable;
        needsFit = true;
        view.requestLayout();
    }

    public void setInitTextSize(float textSize) {
        initTextSize = textSize;
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        needsFit = true;
    }

    public void setLineSpacing(float add, float mult) {
        spacingAdd = add;
        spacingMult = mult;
        needsFit = true;
    }

    public void onSetText() {
        needsFit = true;
    }

    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        needsFit = true;
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w != oldw || h != oldh) {
            needsFit = true;
        }
    }

    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed || needsFit) {
            // Width left for text: the layout width minus compound paddings, which include padding
            // and any compound drawables.
            fit(right - left - view.getCompoundPaddingLeft() - view.getCompoundPaddingRight());
        }
    }

    private void fit(int width) {
        needsFit = false;
        if (maxWidth > 0) {
            // maxWidth covers the whole view, so its compound paddings are subtracted in the same
            // way before the smaller width is taken.
            width = Math.min(width, maxWidth - view.getCompoundPaddingLeft() - view.getCompoundPaddingRight());
        }
        CharSequence text = view.getText();
        if (!adjustable || width <= 0 || initTextSize <= 0 || text == null) {
            return;
        }
        TextPaint paint = new TextPaint(view.getPaint());
        float size = initTextSize;
        paint.setTextSize(size);
        // Example: initTextSize is 20 px and the text measures 250 px against a width of 200. Each
        // pass drops 1 px and measures again until the text is at most 200 px wide or the size
        // reaches the floor.
        while (size > MIN_TEXT_SIZE && !fits(paint, text, width)) {
            size -= 1.0f;
            paint.setTextSize(size);
        }
        if (size != view.getTextSize()) {
            // The size is applied in pixels because it was computed in pixels, not sp.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    private boolean fits(TextPaint paint, CharSequence text, int width) {
        if (paint.measureText(text, 0, text.length()) > width) {
            return false;
        }
        // Height of one line under the set spacing. It is checked against maxHeight minus top and
        // bottom compound padding, and there is no height limit when maxHeight is 0 or less.
        float lineHeight = paint.getFontSpacing() * spacingMult + spacingAdd;
        return maxHeight <= 0 || lineHeight <= maxHeight - view.getCompoundPaddingTop() - view.getCompoundPaddingBottom();
    }
}
