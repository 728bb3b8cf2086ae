// Stand-in for the React Native container's (KRN) lookup of the React root of a view: the view itself or its
// nearest parent that is a root, else the first root inside it.
package reactroot;

import android.view.View;
import android.view.ViewGroup;

public final class ReactRootFinder {
    private ReactRootFinder() {
    }

    public static ReactRootHolder find(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof ReactRootHolder) {
                return (ReactRootHolder) v;
            }
        }
        return findInside(view);
    }

    private static ReactRootHolder findInside(View view) {
        if (view instanceof ReactRootHolder) {
            return (ReactRootHolder) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ReactRootHolder root = findInside(group.getChildAt(i));
                if (root != null) {
                    return root;
                }
            }
        }
        return null;
    }
}
