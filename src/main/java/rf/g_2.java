package rf;

import androidx.annotation.NonNull;

public interface g_2<R extends f_2> {
    void a(@NonNull R result);
}
