// Stands for Google Play services (com.google.android.gms:play-services-base, not on Maven Central):
// a pending result that is completed by setResult.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class BasePendingResult<R extends Result> extends PendingResult<R> {
    private static final int INTERRUPTED = 14;
    private static final int TIMEOUT = 15;
    private static final int CANCELED = 16;

    private final CountDownLatch latch = new CountDownLatch(1);
    private R result;
    private ResultCallback<? super R> callback;
    private boolean canceled;

    public BasePendingResult(GoogleApiClient client) {
    }

    protected abstract R createFailedResult(Status status);

    public final void setResult(R result) {
        ResultCallback<? super R> target;
        synchronized (this) {
            // A second result is dropped silently here, while Play services throws
            // IllegalStateException once results are set.
            if (this.result != null || canceled) {
                return;
            }
            this.result = result;
            target = callback;
        }
        latch.countDown();
        if (target != null) {
            target.onResult(result);
        }
    }

    private R failed(int statusCode) {
        return createFailedResult(new Status(1, statusCode, null, null, null));
    }

    @Override
    public R await() {
        try {
            latch.await();
        } catch (InterruptedException e) {
            return failed(INTERRUPTED);
        }
        return canceled ? failed(CANCELED) : result;
    }

    @Override
    public R await(long time, TimeUnit unit) {
        try {
            if (!latch.await(time, unit)) {
                return failed(TIMEOUT);
            }
        } catch (InterruptedException e) {
            return failed(INTERRUPTED);
        }
        return canceled ? failed(CANCELED) : result;
    }

    @Override
    public synchronized void cancel() {
        if (result == null) {
            canceled = true;
            callback = null;
            latch.countDown();
        }
    }

    @Override
    public synchronized boolean isCanceled() {
        return canceled;
    }

    @Override
    public void setResultCallback(ResultCallback<? super R> callback) {
        R ready;
        synchronized (this) {
            if (canceled) {
                return;
            }
            ready = result;
            if (ready == null) {
                this.callback = callback;
            }
        }
        if (ready != null) {
            callback.onResult(ready);
        }
    }

    @Override
    public void setResultCallback(ResultCallback<? super R> callback, long time, TimeUnit unit) {
        // The time limit is ignored here, while Play services gives the callback a TIMEOUT status
        // if no result arrives in time.
        setResultCallback(callback);
    }
}
