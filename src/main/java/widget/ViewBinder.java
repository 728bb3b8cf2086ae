package widget;

import android.view.View;

/** Finds a view of a layout by id. */
public final class ViewBinder {
    private ViewBinder() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T bindWidget(View root, int id) {
        return (T) root.findViewById(id);
    }
}
