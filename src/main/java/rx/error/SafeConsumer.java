package rx.error;

import io.reactivex.functions.Consumer;

import scheduler.Schedulers;

/**
 * A wrapper that hands each value to another consumer through {@link Schedulers#async}. Any
 * exception thrown by the wrapped consumer is caught and printed.
 *
 * @param <T> consumed type
 */
public class SafeConsumer<T> implements Consumer<T> {

  public final Consumer<T> delegate;

  public SafeConsumer(Consumer<T> delegate) {
    this.delegate = delegate;
  }

  public static <T> SafeConsumer<T> of(Consumer<T> consumer) {
    return new SafeConsumer<>(consumer);
  }

  /**
   * Returns before the delegate runs. Delegate exceptions are printed, never rethrown, so the
   * caller never sees them.
   */
  @Override
  public void accept(final T value) {
    Schedulers.async.scheduleDirect(new Runnable() {
      @Override
      public void run() {
        // Only Exception is caught. Errors still escape on the async thread.
        try {
          delegate.accept(value);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }
}
