package loginhelper;

import io.reactivex.functions.Predicate;

/**
 * Allows a retry while the shared counter stays within maxRetryTimes.
 */
public final class RetryPolicy implements Predicate<Throwable> {
    public final int[] retryCount;
    public final int maxRetryTimes;

    public RetryPolicy(int[] retryCount, int maxRetryTimes) {
        this.retryCount = retryCount;
        this.maxRetryTimes = maxRetryTimes;
    }

    @Override
    public boolean test(Throwable error) {
        return ++retryCount[0] <= maxRetryTimes;
    }
}
