// Stands for Google Play services (com.google.android.gms:play-services-base, not on Maven Central):
// a pending result that is completed by setResult; rf.c_2 is its PendingResult.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import rf.c_2;
import rf.f_2;
import rf.g_2;

public abstract class BasePendingResult<R extends f_2> extends c_2<R> {
    private static final int INTERRUPTED = 14;
    private static final int TIMEOUT = 15;
    private static final int CANCELED = 16;

    private final CountDownLatch latch = new CountDownLatch(1);
    private R result;
    private g_2<? super R> callback;
    private boolean canceled;

    public BasePendingResult(GoogleApiClient client) {
    }

    protected abstract R createFailedResult(Status status);

    public final void setResult(R result) {
        g_2<? super R> target;
        synchronized (this) {
            if (this.result != null || canceled) {
                return;
            }
            this.result = result;
            target = callback;
        }
        latch.countDown();
        if (target != null) {
            target.a(result);
        }
    }

    private R failed(int statusCode) {
        return createFailedResult(new Status(1, statusCode, null, null, null));
    }

    @Override
    public R d() {
        try {
            latch.await();
        } catch (InterruptedException e) {
            return failed(INTERRUPTED);
        }
        return canceled ? failed(CANCELED) : result;
    }

    @Override
    public R e(long time, TimeUnit unit) {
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
    public synchronized void f() {
        if (result == null) {
            canceled = true;
            callback = null;
            latch.countDown();
        }
    }

    @Override
    public synchronized boolean g() {
        return canceled;
    }

    @Override
    public void h(g_2<? super R> callback) {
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
            callback.a(ready);
        }
    }

    @Override
    public void i(g_2<? super R> callback, long time, TimeUnit unit) {
        h(callback);
    }
}
