/*
 * Recognizes RxJava2 adapter body observables and extracts the Retrofit Call behind one by reading
 * the upstream and originalCall fields reflectively. getCallFromObservable returns null for any
 * other source or when upstream is null.
 */
package retrofit2.adapter.rxjava2;

import reflect.ReflectUtils;
import retrofit2.Call;

import io.reactivex.ObservableSource;

public class BodyObservaleHelper {

    public static boolean isBodyObservable(ObservableSource observable) {
        if (observable instanceof BodyObservable) {
            return true;
        }
        return false;
    }

    public static Call getCallFromObservable(ObservableSource observable) {
        if (observable instanceof BodyObservable) {
            CallExecuteObservable executeObservable = (CallExecuteObservable) ReflectUtils.getFieldValue(observable,
                    "upstream");
            if (executeObservable != null) {
                return (Call) ReflectUtils.getFieldValue(executeObservable, "originalCall");
            }
        }
        return null;
    }
}
