// Stand-in for the KDS router that opens a React Native bundle as a bottom sheet: the RN host can't be had,
// so open only records which link was opened.
package router;

import java.util.ArrayList;
import java.util.List;

import container.UriBuilder;

public class BottomSheetRouter {

    public static final List<UriBuilder> opened = new ArrayList<>();

    public static void open(UriBuilder link, Object callback) {
        opened.add(link);
    }
}
