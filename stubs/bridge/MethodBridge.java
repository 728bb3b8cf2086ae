// Stand-in for the Yoda/KRN bridge runtime's binding of one JS function to a method of a native bridge module (the
// runtime generates these bindings). The function is the method of the module's bridge interfaces whose
// JsBridgeMethod value, or else whose name, is the command, or else the module's own method of that JsBridgeMethod
// value. Its arguments come from the call: the page's activity (Activity or Context), the call's context, a
// reply channel (the page's answer: every onSuccess, or one failure), and the page's JSON parameters (a JsParam
// name picks one field; otherwise the whole JSON, or the raw text for a String). A return value is the answer,
// under its returnKey when the method names one; a method with neither return value nor reply channel answers an
// empty success.
package bridge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kwai.yoda.kernel.YodaException;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import bridgeannotations.JsBridgeMethod;
import bridgeannotations.JsParam;
import invocation.BridgeContext;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class MethodBridge implements Bridge {
    private static final Gson GSON = new Gson();

    private final Object module;
    private final Method method;
    private final Activity activity;
    private final BridgeContext context;

    public MethodBridge(Object module, Method method, Activity activity, BridgeContext context) {
        this.module = module;
        this.method = method;
        this.activity = activity;
        this.context = context;
    }

    /** The method of [module] that JS calls [command], or null when it has none. */
    public static Method find(Object module, String command) {
        List<Method> byName = new ArrayList<>();
        for (Class<?> type : interfacesOf(module.getClass())) {
            for (Method candidate : type.getMethods()) {
                JsBridgeMethod annotation = candidate.getAnnotation(JsBridgeMethod.class);
                if (annotation != null && annotation.value().equals(command)) {
                    return candidate;
                }
                if (annotation == null && candidate.getName().equals(command)) {
                    byName.add(candidate);
                }
            }
        }
        // overloads: the one taking the most from the call
        Method best = null;
        for (Method candidate : byName) {
            if (best == null || candidate.getParameterCount() > best.getParameterCount()) {
                best = candidate;
            }
        }
        if (best != null) {
            return best;
        }
        for (Method candidate : module.getClass().getMethods()) {
            JsBridgeMethod annotation = candidate.getAnnotation(JsBridgeMethod.class);
            if (annotation != null && annotation.value().equals(command)) {
                return candidate;
            }
        }
        return null;
    }

    private static List<Class<?>> interfacesOf(Class<?> type) {
        List<Class<?>> all = new ArrayList<>();
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                all.add(i);
                all.addAll(interfacesOf(i));
            }
        }
        return all;
    }

    @Override
    public Observable<Object> invoke(Object webView, BridgeParams params) {
        return Observable.create(emitter -> call(params.data, emitter));
    }

    private void call(String data, ObservableEmitter<Object> emitter) throws Exception {
        JsonObject json = null;
        if (data != null && !data.trim().isEmpty()) {
            JsonElement parsed = JsonParser.parseString(data);
            json = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
        }
        Class<?>[] types = method.getParameterTypes();
        Type[] generic = method.getGenericParameterTypes();
        Annotation[][] annotations = method.getParameterAnnotations();
        Object[] args = new Object[types.length];
        boolean replies = false;
        for (int i = 0; i < types.length; i++) {
            Class<?> type = types[i];
            JsParam name = null;
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof JsParam) {
                    name = (JsParam) annotation;
                }
            }
            if (Context.class.isAssignableFrom(type)) {
                args[i] = type.isInstance(activity) ? activity : null;
            } else if (type == BridgeContext.class) {
                args[i] = context;
            } else if (type == bridgeapi.BridgeCallback.class || type == JsCallback.class
                    || type == krnbridge.BridgeCallback.class) {
                args[i] = new Reply<>(emitter);
                replies = true;
            } else if (name != null && !name.value().isEmpty()) {
                JsonElement value = json == null ? null : json.get(name.value());
                args[i] = value == null || value.isJsonNull() ? defaultOf(type) : GSON.fromJson(value, generic[i]);
            } else if (type == String.class) {
                args[i] = data;
            } else {
                args[i] = json == null ? defaultOf(type) : GSON.fromJson(json, generic[i]);
            }
        }
        Object result;
        try {
            result = method.invoke(module, args);
        } catch (InvocationTargetException e) {
            emitter.tryOnError(e.getCause() != null ? e.getCause() : e);
            return;
        }
        if (method.getReturnType() != void.class) {
            JsBridgeMethod annotation = method.getAnnotation(JsBridgeMethod.class);
            if (annotation != null && !annotation.returnKey().isEmpty()) {
                result = Collections.singletonMap(annotation.returnKey(), result);
            }
            emitter.onNext(result == null ? Collections.emptyMap() : result);
            emitter.onComplete();
        } else if (!replies) {
            emitter.onNext(Collections.emptyMap());
            emitter.onComplete();
        }
    }

    private static Object defaultOf(Class<?> type) {
        if (type == boolean.class) {
            return false;
        }
        if (type == int.class || type == long.class || type == double.class || type == float.class
                || type == short.class || type == byte.class) {
            return GSON.fromJson("0", type);
        }
        return null;
    }

    /** The page's answer, under the Yoda bridges' names (onFailure) and the KRN bridges' (onError). */
    private static final class Reply<T> implements JsCallback<T>, krnbridge.BridgeCallback<T> {
        private final ObservableEmitter<Object> emitter;

        Reply(ObservableEmitter<Object> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onSuccess(T result) {
            emitter.onNext(result == null ? Collections.emptyMap() : result);
        }

        @Override
        public void onFailure(int code, String message, Bundle extra) {
            emitter.tryOnError(new YodaException(code, message == null ? "" : message));
        }

        @Override
        public void onError(int code, String message, Bundle extra) {
            onFailure(code, message, extra);
        }
    }
}
