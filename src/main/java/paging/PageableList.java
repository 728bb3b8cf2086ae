package paging;

import java.util.List;

/** One page of a paged list: its rows and the cursor of the next page ("no_more" at the end). */
public interface PageableList<T> {
    List<T> getList();

    String pageCursor();
}
