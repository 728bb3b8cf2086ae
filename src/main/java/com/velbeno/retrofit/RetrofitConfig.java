package com.velbeno.retrofit;

import java.lang.annotation.Annotation;

import io.reactivex.Observable;
import retrofit2.Call;

/**
 * Decides how each Retrofit call and the observable built on it are wrapped.
 */
public interface RetrofitConfig {
    Call<Object> decorateCall(Call<Object> call);

    Observable<?> decorateObservable(Observable<?> observable, Call<Object> call, Annotation[] annotations);

    interface Signature {
    }
}
