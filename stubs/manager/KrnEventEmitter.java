// Stand-in for the React Native container's (KRN) event emitter: sends a named event to the JS of a root view or
// a React context (kept in the context's events, as there is no JS engine here).
package manager;

import android.view.View;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.kuaishou.krn.delegate.KrnDelegate;
import com.kuaishou.krn.widget.react.KrnReactRootView;

import reactroot.ReactRootFinder;
import reactroot.ReactRootHolder;

public final class KrnEventEmitter {
    private KrnEventEmitter() {
    }

    /** To the JS of the root view the view belongs to (or holds); dropped when there is none. */
    public static void emitToView(View view, String eventName, Object data) {
        ReactRootHolder root = ReactRootFinder.find(view);
        KrnDelegate delegate = root instanceof KrnReactRootView ? ((KrnReactRootView) root).getKrnDelegate() : null;
        if (delegate != null && delegate.getKrnContext() != null) {
            emitToContext(delegate.getKrnContext().getReactInstanceManager().getCurrentReactContext(), eventName, data);
        }
    }

    public static void emitToContext(ReactContext context, String eventName, Object data) {
        if (context != null) {
            context.emit(eventName, data);
        }
    }

    public static void emitWithArrays(ReactContext context, String eventName, WritableArray first, WritableArray second) {
        emitToContext(context, eventName, new Object[] {first, second});
    }

    public static void emitToTag(ReactContext context, int tag, String eventName, WritableMap params) {
        emitToContext(context, eventName, new Object[] {tag, params});
    }
}
