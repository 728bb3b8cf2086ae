package app.network;

import av1.o_2;

import call.ExtraInfoCall;

import com.velbeno.retrofit.BaseRetrofitConfig;

import cz1.a_2;

import debug.DebugLogger;

import java.util.concurrent.TimeUnit;

import xu1.z_2;

/**
 * Backoff calculator for retry attempts.
 * Implements exponential backoff strategy for retryable requests,
 * with jitter and delay calculation based on retry count.
 */
public final class RetryBackoffFunction implements o_2 {
    public final BaseRetrofitConfig config;
    public final a_2 call;
    public final int baseDelay;
    public final int multiplier;

    public RetryBackoffFunction(BaseRetrofitConfig config, a_2 call, int baseDelay, int multiplier) {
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
        long delaySeconds = baseDelay + (int) Math.pow(multiplier, retryTimes.intValue() - 1);
        return z_2.timer(TimeUnit.SECONDS.toMillis(delaySeconds)
                + config.random.nextInt(config.getRetryJitterMillis() + 1), TimeUnit.MILLISECONDS);
    }
}
