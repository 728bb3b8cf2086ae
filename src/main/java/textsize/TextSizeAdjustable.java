package textsize;

/**
 * A text view whose text size shrinks to fit its width.
 */
public interface TextSizeAdjustable {
    void setTextSizeAdjustable(boolean sizeAdjustable);

    void setInitTextSize(float textSize);
}
