/*
 * Forwards every Call method to the delegate, except that the synchronous execute turns failures
 * into RetrofitException. enqueue passes the callback straight through, so asynchronous failures
 * keep their usual form. extras is a concurrent map, so values may be put from several threads.
 */
package call;

import com.velbeno.retrofit.model.RetrofitException;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A call that carries extra values (such as the retry count) and reports every failure as a
 * RetrofitException: code 0 with the IOException when no response came, else the HTTP status.
 */
public class ExtraInfoCall<T> implements Call<T> {
    public final Map<String, String> extras = new ConcurrentHashMap<>();
    private final Call<T> delegate;

    public ExtraInfoCall(Call<T> delegate) {
        this.delegate = delegate;
    }

    public void putExtra(String key, String value) {
        extras.put(key, value);
    }

    @Override
    public Response<T> execute() {
        Response<T> response;
        try {
            response = delegate.execute();
        } catch (IOException e) {
            // With no response, the exception gets status 0, an empty message and the IOException
            // as its cause.
            throw new RetrofitException(e, null, 0, "");
        }
        // Any unsuccessful status, for example 404, throws with that code and message and carries
        // the response.
        if (!response.isSuccessful()) {
            throw new RetrofitException(null, response, response.code(), response.message());
        }
        return response;
    }

    @Override
    public void enqueue(Callback<T> callback) {
        delegate.enqueue(callback);
    }

    @Override
    public boolean isExecuted() {
        return delegate.isExecuted();
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public Call<T> clone() {
        // A clone wraps a fresh clone of the delegate but starts with an empty extras map.
        return new ExtraInfoCall<>(delegate.clone());
    }

    @Override
    public Request request() {
        return delegate.request();
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }
}
