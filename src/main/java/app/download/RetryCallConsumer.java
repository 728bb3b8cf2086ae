/*
 * Runs a stored Retrofit call synchronously once a refresh emits, and writes its data into the
 * shared reference. SuspendExecutor.executeCall returns that data after its blocking subscribe
 * ends.
 */
package app.download;

import io.reactivex.functions.Consumer;

import retrofit2.Call;

import netmodel.Response;

import kotlin.jvm.internal.Ref;

public final class RetryCallConsumer implements Consumer {
    public final Call call;
    public final Ref.ObjectRef dataRef;

    public RetryCallConsumer(Call call, Ref.ObjectRef dataRef) {
        this.call = call;
        this.dataRef = dataRef;
    }

    @Override
    public final void accept(Object refreshResult) {
        try {
            retrofit2.Response response = this.call.execute();
            Object data = null;
            if (response.isSuccessful()) {
                Response body = (Response) response.body();
                if (body != null) {
                    data = body.getData();
                }
            }
            this.dataRef.element = data;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
