package resource.recycle;

/** For resources that can be recycled. */
public interface Recyclable {

  /**
   * Implementations decide what recycling releases.
   */
  void recycle();

}
