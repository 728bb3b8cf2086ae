/*
 * Wraps Retrofit's Observable call adapters so a subclass can replace each Call before it runs and
 * then transform the Observable that results. A static slot lets the Retrofit builder use a
 * replacement adapter factory in place of the RxJava2 one.
 */
package app.network;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

import io.reactivex.Observable;

public class CallAdapterFactoryHolder {
    
    /**
     * When non-null, RetrofitClient.createRetrofit registers this factory instead of an
     * RxJava2CallAdapterFactory.
     */
    public static CallAdapter.Factory adapterFactory;
    
    public abstract static class DecoratingCallAdapterFactory extends CallAdapter.Factory {
        
        @Override
        public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Returning null makes Retrofit ask the next registered factory, so non-Observable
            // methods are left alone.
            if (CallAdapter.Factory.getRawType(type) != Observable.class) {
                return null;
            }
            
            // nextCallAdapter skips this factory and finds the adapter registered after it, such
            // as the RxJava2 factory that createRetrofit adds later.
            CallAdapter originalAdapter = retrofit.nextCallAdapter(this, type, annotations);
            
            return new CallAdapter<Object, Object>() {
                
                @Override
                public Type responseType() {
                    return originalAdapter.responseType();
                }
                
                @Override
                public Object adapt(Call<Object> call) {
                    // The call is decorated first so the inner adapter runs the decorated call,
                    // and decorateObservable receives that same decorated call together with the
                    // method's annotations.
                    Call<Object> decoratedCall = DecoratingCallAdapterFactory.this.decorateCall(call);
                    return DecoratingCallAdapterFactory.this.decorateObservable(
                            (Observable) originalAdapter.adapt(decoratedCall), decoratedCall, annotations);
                }
            };
        }
        
        public abstract Call<Object> decorateCall(Call<Object> call);
        
        public abstract Observable<?> decorateObservable(Observable<?> observable,
                                                  Call<Object> call,
                                                  Annotation[] annotations);
    }
}
