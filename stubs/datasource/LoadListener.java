// Stand-in for the vendor list framework's load listener: told when a data source starts, finishes or fails a load.
package datasource;

public interface LoadListener {

    void onLoadStart();

    void onLoadFinish();

    void onLoadError(Throwable e);
}
