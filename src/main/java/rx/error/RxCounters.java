/*
 * Shared static counters. counterAction increments callCount, and errorConsumer increments
 * errorCount through ErrorCountingConsumer. AtomicInteger keeps concurrent increments from being
 * lost.
 */
package rx.error;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.atomic.AtomicInteger;

public class RxCounters {

  public static final AtomicInteger callCount = new AtomicInteger(0);
  public static final AtomicInteger errorCount = new AtomicInteger(0);
  public static final Action counterAction = callCount::incrementAndGet;
  public static final Consumer<Throwable> errorConsumer = ErrorCountingConsumer.INSTANCE;

}
