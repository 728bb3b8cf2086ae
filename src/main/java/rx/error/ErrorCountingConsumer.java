package rx.error;

import io.reactivex.functions.Consumer;

/**
 * A simple Consumer that counts the errors it consumes.
 */
public final class ErrorCountingConsumer implements Consumer<Throwable> {

  public static final ErrorCountingConsumer INSTANCE = new ErrorCountingConsumer();

  /**
   * Only the count is kept. The throwable itself is discarded.
   */
  @Override
  public final void accept(Throwable e) {
    RxCounters.errorCount.incrementAndGet();
  }
}
