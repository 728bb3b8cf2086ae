/*
 * Decides from a failure and its attempt count whether a request is retried. It returns the count
 * to go on, or throws the config's mapped error to stop. Only a RetrofitException with response
 * code 0 and an IOException cause can qualify. A socket timeout gets a retry only at count 1, and
 * any count above maxRetryCount stops.
 */
package app.network;

import io.reactivex.functions.BiFunction;

import com.velbeno.retrofit.BaseRetrofitConfig;
import com.velbeno.retrofit.model.RetrofitException;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * Retry decision handler that determines whether to retry failed requests.
 * Applies timeout checks, retry limits, and error type analysis.
 */
public final class RetryDecider implements BiFunction {
    public final BaseRetrofitConfig config;

    public RetryDecider(BaseRetrofitConfig config) {
        this.config = config;
    }

    @Override
    public final Object apply(Object requestError, Object requestRetryTimes) {
        try {
            Throwable error = (Throwable) requestError;
            Integer retryTimes = (Integer) requestRetryTimes;
            if (!(error instanceof RetrofitException)) {
                // mapError converts the throwable into the error the caller finally sees, and the
                // catch rethrows it unchecked.
                throw config.mapError(error);
            }
            RetrofitException retrofitException = (RetrofitException) error;
            // Only requests that never got a response are retried
            if (retrofitException.mResponseCode != 0) {
                throw config.mapError(retrofitException);
            }
            Throwable cause = error.getCause();
            if (!(cause instanceof IOException)) {
                throw config.mapError(error);
            }
            // A timeout is retried only at count 1, for example a second timeout with count 2
            // stops here.
            if (cause instanceof SocketTimeoutException && retryTimes > 1) {
                throw config.mapError(error);
            }
            // With maxRetryCount 3, counts 1 to 3 pass and count 4 stops.
            if (retryTimes > BaseRetrofitConfig.maxRetryCount) {
                throw config.mapError(error);
            }
            return retryTimes;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
