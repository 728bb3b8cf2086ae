/*
 * A consumer that fails a call when it is being retried and the device has no network. A retry is
 * recognised by the retryTimes extra that RetryBackoffFunction writes on an ExtraInfoCall before
 * each delayed attempt.
 */
package app.network;

import io.reactivex.functions.Consumer;

import call.ExtraInfoCall;

import com.velbeno.retrofit.model.RetrofitException;

import retrofit2.Call;

import java.io.IOException;

import util.NetworkUtils;

/**
 * Network connectivity guard for API requests.
 * Fails a request that is being retried when the network is disconnected.
 */
public final class NetworkRetryGuard implements Consumer {

    public final Call call;

    public NetworkRetryGuard(Call call) {
        this.call = call;
    }

    @Override
    public final void accept(Object disposable) {
        try {
            if (call != null && call instanceof ExtraInfoCall
                    && ((ExtraInfoCall) call).extras.containsKey("retryTimes")
                    && !NetworkUtils.isNetworkConnected(RetrofitClient.getInstance().getContext())) {
                // Response code 0 with an IOException cause is the same shape RetryDecider accepts
                // as retryable; the count limits there decide whether another attempt follows.
                throw new RetrofitException(new IOException("Network disconnected"), null, 0, "");
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original throwable unchanged and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
