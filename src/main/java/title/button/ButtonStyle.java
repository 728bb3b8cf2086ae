/*
 * Mutable size, padding and background settings for a button. They are set through a fluent
 * builder whose setters return the builder itself, so calls chain before build copies the fields
 * into a new style.
 */
package title.button;

import android.graphics.drawable.Drawable;

public class ButtonStyle {

  public int width;
  public int height;
  public int paddingLeft;
  public int paddingRight;
  public Drawable background;

  /**
   * Values are copied at construction, so changing the builder afterwards does not affect styles
   * already built.
   */
  public ButtonStyle(ButtonStyleBuilder builder) {
    width = builder.width;
    height = builder.height;
    paddingLeft = builder.paddingLeft;
    paddingRight = builder.paddingRight;
    background = builder.background;
  }

  public int getWidth() {
    return this.width;
  }

  /**
   * Fields left unset keep Java defaults: 0 for sizes and padding, and null for the background.
   */
  public static class ButtonStyleBuilder {
    public int width;
    public int height;
    public int paddingLeft;
    public int paddingRight;
    public Drawable background;

    /**
     * Each call creates a new style, so one builder can produce several.
     */
    public ButtonStyle build() {
      return new ButtonStyle(this);
    }

    public ButtonStyleBuilder setBackground(Drawable bg) {
      this.background = bg;
      return this;
    }

    public ButtonStyleBuilder setPaddingRight(int padding) {
      this.paddingRight = padding;
      return this;
    }

    public ButtonStyleBuilder setWidth(int width) {
      this.width = width;
      return this;
    }

    public ButtonStyleBuilder setHeight(int height) {
      this.height = height;
      return this;
    }

    public ButtonStyleBuilder setPaddingLeft(int padding) {
      this.paddingLeft = padding;
      return this;
    }
  }
}
