package rx.error;

import av1.g_2;

/**
 * A simple Consumer that counts the errors it consumes.
 */
public final class ErrorCountingConsumer implements g_2<Throwable> {

  public static final ErrorCountingConsumer INSTANCE = new ErrorCountingConsumer();

  /**
   * Only the count is kept. The throwable itself is discarded.
   */
  @Override
  public final void accept(Throwable e) {
    RxCounters.errorCount.incrementAndGet();
  }
}
