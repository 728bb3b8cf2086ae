package app.network;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import cz1.a_2;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

import xu1.z_2;

public class CallAdapterFactoryHolder {
    
    /**
     * When non-null, createRetrofit adds this factory instead of any RxJava2CallAdapterFactory.
     */
    public static CallAdapter.Factory adapterFactory;
    
    public abstract static class DecoratingCallAdapterFactory extends CallAdapter.Factory {
        
        @Override
        public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (CallAdapter.Factory.getRawType(type) != z_2.class) {
                // Returning null for any other raw type lets Retrofit ask the next factory.
                return null;
            }
            
            // Looks only at factories added after this one. Retrofit throws if none can adapt the
            // type.
            CallAdapter originalAdapter = retrofit.nextCallAdapter(this, type, annotations);
            
            return new CallAdapter<Object, Object>() {
                
                @Override
                public Type responseType() {
                    return originalAdapter.responseType();
                }
                
                @Override
                public Object adapt(a_2<Object> call) {
                    // Decorates the call first, so the inner adapter runs the decorated call and
                    // decorateObservable receives that same instance.
                    a_2<Object> decoratedCall = DecoratingCallAdapterFactory.this.decorateCall(call);
                    return DecoratingCallAdapterFactory.this.decorateObservable(
                            (z_2) originalAdapter.adapt(decoratedCall), decoratedCall, annotations);
                }
            };
        }
        
        public abstract a_2<Object> decorateCall(a_2<Object> call);
        
        public abstract z_2<?> decorateObservable(z_2<?> observable,
                                                  a_2<Object> call,
                                                  Annotation[] annotations);
    }
}
