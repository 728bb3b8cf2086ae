package loginhelper;

import java.util.concurrent.Callable;

/**
 * True once the client clock (in seconds) has reached the refresh time the server asked for.
 */
public final class RefreshTimeSupplier implements Callable<Boolean> {
    public final long refreshTime;

    public RefreshTimeSupplier(long refreshTime) {
        this.refreshTime = refreshTime;
    }

    @Override
    public Boolean call() {
        return System.currentTimeMillis() / 1000L >= refreshTime;
    }
}
