// Stand-in for the React Native container's (KRN) mapping of its JS engine kinds to React Native's executor names.
package executor;

import com.kuaishou.krn.instance.BaseJsExecutorType;

public final class ExecutorTypes {
    private ExecutorTypes() {
    }

    public static String toReactType(BaseJsExecutorType.Type type) {
        return type == BaseJsExecutorType.Type.V8_LITE ? "V8Lite" : "V8";
    }
}
