// Stand-in for the vendor list framework's data source (pages a list loads): refresh and load listeners.
package datasource;

public interface DataSource {

    /** Loads the first page again; false when no load was started. */
    boolean refresh(boolean force);

    void addLoadListener(LoadListener listener);

    void removeLoadListener(LoadListener listener);
}
