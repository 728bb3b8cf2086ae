/*
 * Single-method contract reporting, through isReady, whether some condition currently holds.
 */
package album.progress;

public interface Condition {
    boolean isReady();
}
