package rf;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

public abstract class c_2<R extends f_2> {

    @NonNull
    public abstract R d();

    @NonNull
    public abstract R e(long time, @NonNull TimeUnit unit);

    public abstract void f();

    public abstract boolean g();

    public abstract void h(@NonNull g_2<? super R> callback);

    public abstract void i(@NonNull g_2<? super R> callback,
            long time, @NonNull TimeUnit unit);

    public void c(@NonNull a_2 listener) {
        throw new UnsupportedOperationException();
    }

    public interface a_2 {
        void a(@NonNull Status status);
    }
}
