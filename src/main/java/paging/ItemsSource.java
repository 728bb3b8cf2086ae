package paging;

import java.util.List;

/** A page answer that always hands out a list of rows and tells whether another page follows. */
public interface ItemsSource<T> {
    List<T> getItems();

    boolean hasMore();
}
