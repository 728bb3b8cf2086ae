package retrofit2.adapter.rxjava2;

import reflect.ReflectUtils;
import retrofit2.Call;

import xu1.e0_2;

public class BodyObservaleHelper {

    public static boolean isBodyObservable(e0_2 observable) {
        if (observable instanceof BodyObservable) {
            return true;
        }
        return false;
    }

    public static Call getCallFromObservable(e0_2 observable) {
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
