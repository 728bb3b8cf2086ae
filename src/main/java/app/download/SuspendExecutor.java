package app.download;

import com.velbeno.login.util.LoginTokenRefresher;
import com.velbeno.retrofit.model.RetrofitException;

import retrofit2.Call;

import netmodel.Response;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Ref;

public final class SuspendExecutor {

    @NotNull
    public static final SuspendExecutor INSTANCE = new SuspendExecutor();

    /**
     * Runs the call synchronously on the calling thread. It returns the response data, or
     * null if the request throws, the status isn't successful or the body is empty.
     */
    public static <Data> Data executeCall(@NotNull Call<Response<Data>> call) {
        // Holder shared with the 401 retry consumer, which writes its own result into it.
        Ref.ObjectRef dataRef = new Ref.ObjectRef<>();
        try {
            retrofit2.Response<Response<Data>> httpResponse = call.execute();
            if (httpResponse.code() == 401) {
                throw new RetrofitException(null, httpResponse, 401, httpResponse.message());
            }
            Object data = null;
            if (httpResponse.isSuccessful()) {
                Response<Data> body = httpResponse.body();
                if (body != null) {
                    data = body.getData();
                }
            }
            dataRef.element = data;
        } catch (Exception e) {
            e.printStackTrace();
            // On 401, refresh the pass token and run a fresh copy of the call once the refresh
            // succeeds; the data is returned after that retry ends.
            if ((e instanceof RetrofitException) && ((RetrofitException) e).mResponseCode == 401) {
                LoginTokenRefresher.buildPassTokenRequest().blockingSubscribe(new RetryCallConsumer(call.clone(), dataRef), LogErrorConsumer.INSTANCE);
            }
        }
        return (Data) dataRef.element;
    }
}
