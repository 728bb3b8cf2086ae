package app.download;

import cancellable.CancellableContinuation;

import com.velbeno.login.util.LoginTokenRefresher;
import com.velbeno.retrofit.model.RetrofitException;

import coroutines.Continuation;

import http.Call;
import http.HttpResponse;

import intrinsics.CoroutineSingletons;
import intrinsics.IntrinsicsKt;

import network.Response;

import org.jetbrains.annotations.NotNull;

import probes.DebugProbes;

import refs.Ref;

import result.TaskInput;

public final class SuspendExecutor {

    @NotNull
    public static final SuspendExecutor INSTANCE = new SuspendExecutor();

    /**
     * Runs the call synchronously on the calling thread. It resumes with the response data, or
     * null if the request throws, the status isn't successful or the body is empty.
     */
    public final <Data> Object executeCall(@NotNull Call<Response<Data>> call, @NotNull Continuation<? super Data> continuation) {
        CancellableContinuation cancellableContinuation = new CancellableContinuation<>(IntrinsicsKt.intercepted(continuation), 1);
        cancellableContinuation.initCancellability();
        // Holder shared with the 401 retry consumer, which writes its own result into it.
        Ref.ObjectRef objectRef = new Ref.ObjectRef<>();
        try {
            HttpResponse<Response<Data>> execute = call.execute();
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
            // On 401, refresh the pass token and run the call again once the refresh succeeds.
            if ((e instanceof RetrofitException) && ((RetrofitException) e).mResponseCode == 401) {
                LoginTokenRefresher.buildPassTokenRequest().subscribe(new RetryCallConsumer(call, objectRef), LogErrorConsumer.INSTANCE);
            }
        }
        TaskInput.Companion companion = TaskInput.Companion;
        // The continuation is resumed before getResult is read, so this normally returns the value
        // directly instead of suspending.
        cancellableContinuation.resumeWith(TaskInput.constructor_impl(objectRef.element));
        Object result = cancellableContinuation.getResult();
        // The suspension is reported to the debug probes only when the result is the suspended
        // marker.
        if (result == CoroutineSingletons.getCoroutineSuspended()) {
            DebugProbes.probeCoroutineSuspended(continuation);
        }
        return result;
    }
}
