/*
 * Turns a retry count into a timer Observable that emits once after the backoff delay for that
 * attempt. Before computing the delay it stores the count as the retryTimes extra on an
 * ExtraInfoCall, which NetworkRetryGuard later reads to spot a retry.
 */
package app.network;

import io.reactivex.functions.Function;

import call.ExtraInfoCall;

import com.velbeno.retrofit.BaseRetrofitConfig;

import retrofit2.Call;

import debug.DebugLogger;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

/**
 * Backoff calculator for retry attempts.
 * Implements exponential backoff strategy for retryable requests,
 * with jitter and delay calculation based on retry count.
 */
public final class RetryBackoffFunction implements Function {
    public final BaseRetrofitConfig config;
    public final Call call;
    public final int baseDelay;
    public final int multiplier;

    public RetryBackoffFunction(BaseRetrofitConfig config, Call call, int baseDelay, int multiplier) {
        this.config = config;
        this.call = call;
        this.baseDelay = baseDelay;
        this.multiplier = multiplier;
    }

    @Override
    public final Object apply(Object retryCount) {
        Integer retryTimes = (Integer) retryCount;
        if (call instanceof ExtraInfoCall) {
            ((ExtraInfoCall) call).putExtra("retryTimes", String.valueOf(retryTimes));
            DebugLogger.log("BaseRetrofitConfig", "retryTimes: " + retryTimes);
        }
        // The delay in seconds is baseDelay plus multiplier to the power of retryTimes minus 1.
        // With baseDelay 1 and multiplier 2, count 1 gives 1+1=2 s and count 3 gives 1+4=5 s.
        long delaySeconds = baseDelay + (int) Math.pow(multiplier, retryTimes - 1);
        // Jitter runs from 0 up to and including getRetryJitterMillis because of the +1. With a
        // jitter of 500, count 3 waits between 5000 and 5500 ms.
        return Observable.timer(TimeUnit.SECONDS.toMillis(delaySeconds)
                + config.random.nextInt(config.getRetryJitterMillis() + 1), TimeUnit.MILLISECONDS);
    }
}
