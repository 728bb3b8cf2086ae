/*
 * Adapts a RetrofitConfig to DecoratingCallAdapterFactory by forwarding decorateCall and
 * decorateObservable to it unchanged. RetrofitClient.createRetrofit registers one for each
 * Retrofit it builds, before the RxJava2 or replacement adapter factory, so the config sees every
 * Observable-returning call.
 */
package app.network;

import com.velbeno.retrofit.RetrofitConfig;

import retrofit2.Call;

import java.lang.annotation.Annotation;

import io.reactivex.Observable;

public final class RetrofitCallDecorator extends CallAdapterFactoryHolder.DecoratingCallAdapterFactory {

    public final RetrofitConfig decoratorDelegate;

    public RetrofitCallDecorator(RetrofitConfig delegate) {
        this.decoratorDelegate = delegate;
    }

    @Override
    public Call<Object> decorateCall(Call<Object> original) {
        return this.decoratorDelegate.decorateCall(original);
    }

    @Override
    public Observable<?> decorateObservable(
            Observable<?> original,
            Call<Object> callData,
            Annotation[] annotations
    ) {
        return this.decoratorDelegate.decorateObservable(original, callData, annotations);
    }
}
