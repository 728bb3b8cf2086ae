package app.network;

import av1.g_2;

import call.ExtraInfoCall;

import com.velbeno.retrofit.model.RetrofitException;

import cz1.a_2;

import java.io.IOException;

import util.NetworkUtils;

/**
 * Network connectivity guard for API requests.
 * Fails a request that is being retried when the network is disconnected.
 */
public final class NetworkRetryGuard implements g_2 {

    public final a_2 call;

    public NetworkRetryGuard(a_2 call) {
        this.call = call;
    }

    @Override
    public final void accept(Object disposable) {
        try {
            a_2 currentCall = call;
            if (currentCall != null && currentCall instanceof ExtraInfoCall
                    && ((ExtraInfoCall) currentCall).extras.containsKey("retryTimes")
                    && !NetworkUtils.isNetworkConnected(RetrofitClient.getInstance().getContext())) {
                // Built with code 0 and an IOException cause, like a request that got no response.
                throw new RetrofitException(new IOException("Network disconnected"), null, 0, "");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
