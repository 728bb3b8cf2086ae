package app.network;

import android.content.Context;

import com.velbeno.retrofit.BaseRetrofitConfig;

import appenv.AppContextHolder;

import convert.ResponseConverterFactory;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Core Retrofit client implementation for the application.
 * Provides service creation and HTTP request handling.
 */
public class RetrofitClient {

    /**
     * Null until setConfig runs; getContext then falls back to the running Application.
     */
    public AppConfig config;

    public RetrofitClient() {}

    /**
     * Singleton holder for lazy-loaded RetrofitClient instance
     */
    public static final class RetrofitClientHolder {
        public static final RetrofitClient INSTANCE = new RetrofitClient();
    }

    /**
     * Creates a service instance for the specified interface
     */
    public static <T> T createService(BaseRetrofitConfig config, Class<T> serviceInterface) {
        // Builds a new Retrofit on every call, with no caching.
        return createRetrofit(config).create(serviceInterface);
    }

    /**
     * Initializes Retrofit with the given configuration
     */
    public static Retrofit createRetrofit(BaseRetrofitConfig config) {
        Retrofit.Builder builder = new Retrofit.Builder();
        
        // Retrofit uses the first converter factory that accepts a type, so this order sets
        // precedence.
        builder.addConverterFactory(ScalarsConverterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create(config.getJsonParser()));
        builder.addConverterFactory(new ResponseConverterFactory());
        
        // Must be added before the RxJava2 factory, because its nextCallAdapter lookup only sees
        // factories added after it.
        builder.addCallAdapterFactory(new RetrofitCallDecorator(config));
        
        builder.baseUrl(config.getBaseUrl());
        builder.client(config.getClient());
        
        // A non-null override fully replaces the RxJava2 factory, including the scheduler choice.
        CallAdapter.Factory factory = CallAdapterFactoryHolder.adapterFactory;
        if (factory == null) {
            if (config.getScheduler() != null) {
                // Observables from this factory subscribe on the given scheduler. Without one,
                // calls execute synchronously on the subscribing thread.
                builder.addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(config.getScheduler()));
            } else {
                builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            }
        } else {
            builder.addCallAdapterFactory(factory);
        }
        
        return builder.build();
    }

    /**
     * Get singleton instance
     */
    public static RetrofitClient getInstance() {
        return RetrofitClientHolder.INSTANCE;
    }

    /**
     * Check if user is logged in
     */
    public boolean isLoggedIn() {
        return config.isLoggedIn();
    }

    /**
     * Check if app is in foreground
     */
    public boolean isAppInForeground() {
        return config.isAppInForeground();
    }

    /**
     * Get application context
     */
    public Context getContext() {
        return config != null ? config.getContext() : AppContextHolder.getAppContext();
    }

    /**
     * Get current configuration
     */
    public AppConfig getConfig() {
        return config;
    }

    /**
     * Set configuration
     */
    public void setConfig(AppConfig config) {
        this.config = config;
    }
}
