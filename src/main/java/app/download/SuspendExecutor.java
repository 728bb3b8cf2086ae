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
        Ref.ObjectRef objectRef = new Ref.ObjectRef<>();
        try {
            retrofit2.Response<Response<Data>> execute = call.execute();
            if (execute.code() == 401) {
                throw new RetrofitException(null, execute, 401, execute.message());
            }
            Object data = null;
            if (execute.isSuccessful()) {
                Response<Data> body = execute.body();
                if (body != null) {
                    data = body.getData();
                }
            }
            objectRef.element = data;
        } catch (Exception e) {
            e.printStackTrace();
            // On 401, refresh the pass token and run a fresh copy of the call once the refresh
            // succeeds; the data is returned after that retry ends.
            if ((e instanceof RetrofitException) && ((RetrofitException) e).mResponseCode == 401) {
                LoginTokenRefresher.buildPassTokenRequest().blockingSubscribe(new RetryCallConsumer(call.clone(), objectRef), LogErrorConsumer.INSTANCE);
            }
        }
        return (Data) objectRef.element;
    }
}
