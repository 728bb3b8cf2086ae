package app.network;

import com.velbeno.retrofit.RetrofitConfig;

import cz1.a_2;

import java.lang.annotation.Annotation;

import xu1.z_2;

/**
 * Forwards both decoration hooks to the given RetrofitConfig, so that config alone decides how
 * each call and observable is wrapped.
 */
public final class RetrofitCallDecorator extends CallAdapterFactoryHolder.DecoratingCallAdapterFactory {

    public final RetrofitConfig decoratorDelegate;

    public RetrofitCallDecorator(RetrofitConfig delegate) {
        this.decoratorDelegate = delegate;
    }

    @Override
    public a_2<Object> decorateCall(a_2<Object> original) {
        return this.decoratorDelegate.decorateCall(original);
    }

    @Override
    public z_2<?> decorateObservable(
            z_2<?> original,
            a_2<Object> callData,
            Annotation[] annotations
    ) {
        return this.decoratorDelegate.decorateObservable(original, callData, annotations);
    }
}
