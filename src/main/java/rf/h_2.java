package rf;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

import logging.LogConfig;

public abstract class h_2<R extends f_2> implements g_2<R> {

    @Override
    public final void a(@NonNull R result) {
        Status status = result.getStatus();
        if (status.isSuccess()) {
            c(result);
        } else {
            b(status);

            if (result instanceof e_2) {
                try {
                    ((e_2) result).release();
                } catch (RuntimeException e) {
                    String resultStr = String.valueOf(result);
                    if (LogConfig.level != 0) {
                        "Unable to release ".concat(resultStr);
                    }
                }
            }
        }
    }

    public abstract void b(@NonNull Status status);

    public abstract void c(@NonNull R result);
}
