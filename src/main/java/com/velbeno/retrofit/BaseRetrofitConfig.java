package com.velbeno.retrofit;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.util.Random;

import app.network.NetworkRetryGuard;
import app.network.RetryBackoffFunction;
import app.network.RetryDecider;
import call.ExtraInfoCall;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Scheduler;
import okhttp3.OkHttpClient;
import retrofit2.Call;

/**
 * The Retrofit setup of one route: base URL, client, JSON parser, scheduler, and the retry of
 * calls that got no response.
 */
public class BaseRetrofitConfig implements RetrofitConfig {
    public static int maxRetryCount = 2;
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public final Random random = new Random();
    private final String baseUrl;
    private final Scheduler scheduler;

    public BaseRetrofitConfig(String host, Scheduler scheduler) {
        String url = host.contains("://") ? host : "https://" + host;
        this.baseUrl = url.endsWith("/") ? url : url + "/";
        this.scheduler = scheduler;
    }

    public Gson getJsonParser() {
        return new Gson();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public OkHttpClient getClient() {
        return CLIENT;
    }

    public Scheduler getScheduler() {
        return scheduler;
    }

    public int getRetryJitterMillis() {
        return 500;
    }

    public Throwable mapError(Throwable error) {
        return error;
    }

    @Override
    public Call<Object> decorateCall(Call<Object> call) {
        return new ExtraInfoCall<>(call);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Observable<?> decorateObservable(Observable<?> observable, Call<Object> call, Annotation[] annotations) {
        // The decider rejects the error numbered maxRetryCount + 1, so a bounded range is enough (an
        // Observable zip would queue an unbounded range whole).
        Function<Observable<Throwable>, ObservableSource<?>> retry = errors -> errors
                .zipWith(Observable.range(1, maxRetryCount + 1), new RetryDecider(this))
                .flatMap(new RetryBackoffFunction(this, call, 0, 2));
        return ((Observable<Object>) observable).doOnSubscribe(new NetworkRetryGuard(call)).retryWhen(retry);
    }
}
