/*
 * A TextView that hands its text, size and layout events to a TextSizer, which adjusts the text
 * size. Every hook forwards to the sizer after or instead of the TextView behaviour. The null
 * checks matter because TextView's constructor calls overridden methods such as setText before
 * textSizer is assigned. A max width set that early is kept in maxWidth and passed to the sizer
 * once it exists.
 */
package com.velbeno.gifshow.album.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import textsize.TextSizer;

import textsize.TextSizeAdjustable;

public class SizeAdjustableTextView extends TextView implements TextSizeAdjustable {
    public int maxWidth;
    public TextSizer textSizer;

    public SizeAdjustableTextView(Context context) {
        super(context);
        initSizer(context, null);
    }

    public SizeAdjustableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSizer(context, attrs);
    }

    /**
     * If the superclass constructor called setMaxWidth, textSizer was still null and missed it, so
     * the saved maxWidth is forwarded here.
     */
    public final void initSizer(Context context, AttributeSet attrs) {
        this.textSizer = new TextSizer(this, context, attrs);
        if (this.maxWidth > 0) {
            this.textSizer.setMaxWidth(this.maxWidth);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Clamp the layout width to the configured maximum
        if (this.maxWidth > 0 && right - left > this.maxWidth) {
            right = this.maxWidth + left;
        }
        if (this.textSizer != null) {
            // The sizer receives the clamped bounds, and so does super.onLayout.
            this.textSizer.onLayout(changed, left, top, right, bottom);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (this.textSizer != null) {
            this.textSizer.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        if (this.textSizer != null) {
            this.textSizer.onSetText();
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        if (this.textSizer != null) {
            this.textSizer.onTextChanged(text, start, lengthBefore, lengthAfter);
        }
    }

    @Override
    public void setMaxWidth(int maxpixels) {
        this.maxWidth = maxpixels;
        super.setMaxWidth(maxpixels);
        if (this.textSizer != null) {
            this.textSizer.setMaxWidth(maxpixels);
        }
    }

    @Override
    public void setMaxHeight(int maxPixels) {
        super.setMaxHeight(maxPixels);
        if (this.textSizer != null) {
            this.textSizer.setMaxHeight(maxPixels);
        }
    }

    /**
     * No null check is needed because this can only be called on a fully constructed view, by
     * which time initSizer has set textSizer.
     */
    public void setTextSizeAdjustable(boolean sizeAdjustable) {
        this.textSizer.setTextSizeAdjustable(sizeAdjustable);
    }

    public void setInitTextSize(float textSize) {
        this.textSizer.setInitTextSize(textSize);
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        if (this.textSizer != null) {
            this.textSizer.setLineSpacing(add, mult);
        }
    }
}
